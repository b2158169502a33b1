/*
 * Holds the measured values for one played level (start and finish times in milliseconds, error
 * count, planned duration, score and speed bonus) as plain get/set pairs with no logic of their
 * own. Every numeric field starts at 0 and changes only through its setter, so a value read before
 * it is set comes back as 0.
 */
package com.selneza.game.gameplay.game;

public class GameHistoryRecord {
    /**
     * Zero until setLevelNumber is called; GameHistory.addRecord reads it as the map key at add
     * time, so it has to be set before the record is added.
     */
    private int levelNumber;
    private long startedAtMs = 0, finishedAtMs = 0;
    private int numberOfErrors = 0;
    private long plannedDurationMs = 0;
    private long score = 0;
    private long speedBonus = 0;
    /**
     * Kept separately from speedBonus; nothing in this class links the two values.
     */
    private long speedBonusSequence = 0;

    public long getSpeedBonusSequence() {
        return speedBonusSequence;
    }

    public void setSpeedBonusSequence(long speedBonusSequence) {
        this.speedBonusSequence = speedBonusSequence;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getSpeedBonus() {
        return speedBonus;
    }

    public void setSpeedBonus(long speedBonus) {
        this.speedBonus = speedBonus;
    }

    public long getPlannedDurationMs() {
        return plannedDurationMs;
    }

    public void setPlannedDurationMs(long plannedDurationMs) {
        this.plannedDurationMs = plannedDurationMs;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public long getStartedAtMs() {
        return startedAtMs;
    }

    public void setStartedAtMs(long startedAtMs) {
        this.startedAtMs = startedAtMs;
    }

    public long getFinishedAtMs() {
        return finishedAtMs;
    }

    public void setFinishedAtMs(long finishedAtMs) {
        this.finishedAtMs = finishedAtMs;
    }

    public int getNumberOfErrors() {
        return numberOfErrors;
    }

    public void setNumberOfErrors(int numberOfErrors) {
        this.numberOfErrors = numberOfErrors;
    }
}
