/*
 * Stores one GameHistoryRecord per level, keyed by level number, plus two speed-bonus counters
 * that callers set; Game.calculateSpeedBonus reads the queue counter.
 */
package com.selneza.game.gameplay.game;

import java.util.HashMap;

public class GameHistory {
    private HashMap<Integer, GameHistoryRecord> log;
    private int speedBonusNumber = 0;
    private int speedBonusQueue = 0;

    public GameHistory() {
        log = new HashMap<>();
    }

    /**
     * A second record for the same level replaces the first, and getRecord returns null for a
     * level never added.
     */
    public void addRecord(GameHistoryRecord r) {
        log.put(r.getLevelNumber(), r);
    }

    public GameHistoryRecord getRecord(int level) {
        return log.get(level);
    }

    public int getSpeedBonusQueue() {
        return speedBonusQueue;
    }

    public void setSpeedBonusQueue(int speedBonusQueue) {
        this.speedBonusQueue = speedBonusQueue;
    }

    public int getSpeedBonusNumber() {
        return speedBonusNumber;
    }

    public void setSpeedBonusNumber(int speedBonusNumber) {
        this.speedBonusNumber = speedBonusNumber;
    }
}
