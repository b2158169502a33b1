/*
 * Runs one play session over the stored images: the constructor loads every image id into
 * sequence, shuffles it and prepares the first task, and each moveToNext advances position, raises
 * levelNumber and prepares the next task. prepareCurrentTaskStuff derives the time budget and base
 * score from levelNumber, loads the image and its slices, and picks a proposed slice, using
 * slicesHistory to avoid repeating the previous pick for that image. record writes levelNumber and
 * total into the max_level and max_score stats when they beat the stored values, and
 * calculateSpeedBonus mixes the GameHistory speed-bonus queue with the current difficulty.
 */
package com.selneza.game.gameplay.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.model.FixpicImage;
import com.selneza.game.model.FixpicSlice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class Game {
    private FixpicImage currentTaskImage;
    private ArrayList<FixpicSlice> currentTaskSlices;
    private FixpicSlice currentTaskProposedSlice;

    private int levelNumber = 1;
    private int position = 0;
    private final int minTaskIntervals = 6;
    private final int maxTaskIntervals = 12;
    private long timeIntervalDuration = 1000; //length of one time interval
    private int currentTaskTimeIntervals; //how many intervals in the task
    private int speedBonusIntervals = 2; //how many intervals player have to do task half twice faster than planned by task time intervals
    private long total; //total score

    private GameHistory gameHistory = new GameHistory(); //each history record represent one level which we currently have or had
    private HashMap<Integer, Integer> slicesHistory = new HashMap<>(); //key is imageId, value is sliceId. It helps to propose new slices each time, not the same
    /**
     * Shuffled image ids in play order, indexed by position.
     */
    private ArrayList<Integer> sequence = new ArrayList<>();
    /**
     * Base points for the current task, set by prepareCurrentTaskStuff from its difficulty.
     */
    private long currentTaskScore;

    public Game() {
        //collect images ids
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.query(DatabaseHelper.TABLE_IMAGE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            sequence.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        cursor.close();

        Collections.shuffle(sequence);

        total = 0;
        position = 0;
        levelNumber = 1;

        prepareCurrentTaskStuff();
    }

    public void moveToNext() {
        // Wraps around after the last image, so with three images positions run 0, 1, 2, 0 while
        // levelNumber keeps rising.
        if (position == sequence.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        levelNumber++;
        prepareCurrentTaskStuff();
    }

    public void prepareCurrentTaskStuff(){
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        //here we calculate time intervals
        currentTaskTimeIntervals = (int) (maxTaskIntervals - Math.floor(levelNumber / 5.0));
        currentTaskTimeIntervals = Math.max(currentTaskTimeIntervals, minTaskIntervals);
        int timeIntervalsDelta = maxTaskIntervals - currentTaskTimeIntervals; //how many intervals fewer than the easiest task, 0 for the easiest one
        currentTaskScore = calculateScoreForTimeDelta(timeIntervalsDelta);
        int maxNumberOfSlices = 9;

        Cursor cursor = db.query(DatabaseHelper.TABLE_IMAGE, null, " id = ? ", new String[]{String.valueOf(sequence.get(position))}, null, null, null);
        cursor.moveToFirst();
        currentTaskImage = new FixpicImage(cursor);
        cursor.close();
        // The last argument caps the query at nine rows for this image.
        Cursor cursorSlices = db.query(DatabaseHelper.TABLE_SLICE, null, " image_id = ? ", new String[]{String.valueOf(sequence.get(position))}, null, null, null, String.valueOf(maxNumberOfSlices));
        currentTaskSlices = new ArrayList<>();
        if (cursorSlices.getCount() > 0) {
            while (cursorSlices.moveToNext()) {
                currentTaskSlices.add(new FixpicSlice(cursorSlices));
            }
        }
        cursorSlices.close();

        Random r = new Random();
        Integer lastSliceIdForCurrentImage = slicesHistory.get(currentTaskImage.getId());
        // The random index runs from 0 to 8, so the image must have at least nine slices loaded.
        // The loop redraws only while the pick equals the slice last proposed for this image; on
        // an image's first appearance there is no history and the first draw is kept.
        do {
            currentTaskProposedSlice = currentTaskSlices.get(r.nextInt(maxNumberOfSlices));
        }
        while (lastSliceIdForCurrentImage != null && lastSliceIdForCurrentImage == currentTaskProposedSlice.getId()); //don't select the same slice if we can

        slicesHistory.put(currentTaskImage.getId(), currentTaskProposedSlice.getId());
    }

    /**
     * Values follow a Fibonacci-like rule: d of 0, 1, 2 give 1000, 2000, 3000, then d 3 gives
     * 5000, d 4 gives 8000, d 5 gives 13000, and d 6, the largest delta the interval clamp allows,
     * gives 21000.
     */
    public long calculateScoreForTimeDelta(int d) {
        return (d <= 2) ? (d * 1000 + 1000) : (calculateScoreForTimeDelta(d - 1) + calculateScoreForTimeDelta(d - 2));
    }


    //save max progress and records, if exist
    public void record() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();

        // Both stat rows must already exist with numeric text in value, otherwise these reads
        // throw.
        Cursor cursorLevel = db.query(DatabaseHelper.TABLE_STAT, null, " code = ? ", new String[]{"max_level"}, null, null, null);
        cursorLevel.moveToFirst();
        long maxLevelValueInDatabase = Long.parseLong(cursorLevel.getString(cursorLevel.getColumnIndex("value")));
        cursorLevel.close();

        Cursor cursorScore = db.query(DatabaseHelper.TABLE_STAT, null, " code = ? ", new String[]{"max_score"}, null, null, null);
        cursorScore.moveToFirst();
        long maxScoreValueInDatabase = Long.parseLong(cursorScore.getString(cursorScore.getColumnIndex("value")));
        cursorScore.close();

        //save the highest level
        if (maxLevelValueInDatabase < getLevelNumber()) {
            ContentValues cv = new ContentValues();
            cv.put("value", String.valueOf(getLevelNumber()));
            db.update(DatabaseHelper.TABLE_STAT, cv, "code = ?", new String[]{"max_level"});
        }

        //save the highest score
        if (maxScoreValueInDatabase < getTotal()) {
            ContentValues cv = new ContentValues();
            cv.put("value", String.valueOf(getTotal()));
            db.update(DatabaseHelper.TABLE_STAT, cv, "code = ?", new String[]{"max_score"});
        }
    }

    public int calculateSpeedBonus(){
        int timeIntervalsDelta = maxTaskIntervals - currentTaskTimeIntervals; //how many intervals fewer than the easiest task, 0 for the easiest one
        // With a queue of 2 and a delta of 3 this gives 1000 + 2 * 3 * 1000 = 7000; at the easiest
        // difficulty the delta is 0 and the bonus stays 1000 whatever the queue.
        return 1000 + (getGameHistory().getSpeedBonusQueue() * timeIntervalsDelta * 1000);
    }

    public FixpicImage getCurrentTaskImage() {
        return currentTaskImage;
    }

    public ArrayList<FixpicSlice> getCurrentTaskSlices() {
        return currentTaskSlices;
    }

    public FixpicSlice getCurrentTaskProposedSlice() {
        return currentTaskProposedSlice;
    }

    public int getSpeedBonusIntervals() {
        return speedBonusIntervals;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public long getTimeIntervalDuration() {
        return timeIntervalDuration;
    }

    public int getCurrentTaskTimeIntervals() {
        return currentTaskTimeIntervals;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrentTaskScore(){
        return currentTaskScore;
    }

    public GameHistory getGameHistory() {
        return gameHistory;
    }
}
