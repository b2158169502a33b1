/*
 * Drives GameActivity as a player would, starting it from the intent that the start screen's start
 * button sends and advancing the main looper's clock to play the countdown. Setup clears the
 * database and achievement singletons, and helpers tap a right or wrong grid cell, read a text
 * view or read one stat value. The tests cover the time-out dialog, the run of speed bonuses,
 * wrong taps, kept best values and an achievement that persists.
 */
package com.selneza.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.selneza.GuessThePic.R;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.game.Game;
import com.selneza.game.gameplay.game.GameHistory;
import com.selneza.game.gameplay.management.AchievementManager;
import com.selneza.game.model.FixpicSlice;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

  private GameActivity activity;

  @Before
  public void startFromTheStartScreen() {
    // Cleared so getInstance builds new objects for this test instead of reusing those of an
    // earlier one.
    DatabaseHelper.instance = null;
    AchievementManager.instance = null;
    StartActivity start = Robolectric.setupActivity(StartActivity.class);
    start.findViewById(R.id.startButton).performClick();
    activity = Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity())
        .setup().get();
  }

  /**
   * idleFor moves the clock forward and runs every task that falls due; waitMs(0) runs only what
   * is already due, such as work a dialog button posts.
   */
  private void waitMs(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Taps the first position whose id equals the proposed slice when right is true, or the first
   * one that differs when it is false; nothing is tapped if no position fits.
   */
  private void tap(boolean right) {
    GridView grid = (GridView) activity.findViewById(R.id.gridview);
    long proposed = activity.game.getCurrentTaskProposedSlice().getId();
    for (int i = 0; i < grid.getCount(); i++) {
      if ((grid.getItemIdAtPosition(i) == proposed) == right) {
        grid.performItemClick(null, i, grid.getItemIdAtPosition(i));
        return;
      }
    }
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private String stat(String code) {
    Cursor c = DatabaseHelper.getInstance().getReadableDatabase()
        .rawQuery("SELECT value FROM fixpic_stat WHERE code = ?", new String[]{ code });
    c.moveToFirst();
    String value = c.getString(0);
    c.close();
    return value;
  }

  @Test
  public void gameIsPlayedUntilTimeOutAndTheDialogStartsAgainOrGoesBack() {
    assertEquals("1", text(R.id.levelNumber));
    assertEquals(9, ((GridView) activity.findViewById(R.id.gridview)).getCount());
    // The cover sits on the proposed slice, scaled from the 300 pixel wide picture to the screen.
    FixpicSlice slice = activity.game.getCurrentTaskProposedSlice();
    // The expected scale assumes the first picture is 300 pixels wide.
    float scale = activity.getResources().getDisplayMetrics().widthPixels / 300f;
    FrameLayout.LayoutParams cover = (FrameLayout.LayoutParams) activity.findViewById(R.id.placeHolder).getLayoutParams();
    assertEquals(Math.round(slice.getX() * scale), cover.leftMargin);
    assertEquals(Math.round(slice.getWidth() * scale), cover.width);

    // The answer comes 5 seconds into level 1, and level 2 starts at that moment.
    waitMs(5000);
    tap(true);
    assertEquals("2", text(R.id.levelNumber));
    assertEquals("1000", text(R.id.scoreText));
    assertEquals(1000, activity.game.getGameHistory().getRecord(1).getScore());

    // At 16 seconds level 2 has run for 11 seconds and no dialog shows yet; one more second ends
    // its 12 intervals and opens the dialog.
    waitMs(11000);
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    waitMs(1000);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Level reached: 2", ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());
    assertEquals("Score: 1000", ((TextView) dialog.findViewById(R.id.dialogText2)).getText().toString());
    // The best values are already stored before any dialog button is pressed.
    assertEquals("2", stat("max_level"));
    assertEquals("1000", stat("max_score"));

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitMs(0);
    assertEquals(1, activity.game.getLevelNumber());
    assertEquals("0", text(R.id.scoreText));

    // The new game's first level runs out untouched, and the negative button then finishes the
    // activity.
    waitMs(12000);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    waitMs(0);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void fastAnswersEarnTheSpeedBonusAndASlowOneEndsTheQueue() {
    for (int level = 1; level <= 5; level++) {
      // Answering 500 ms into each level keeps every answer fast, so the run of fast answers
      // reaches 5.
      waitMs(500);
      tap(true);
    }
    GameHistory history = activity.game.getGameHistory();
    assertEquals(5, history.getSpeedBonusQueue());
    // Levels 1 to 4 have the full twelve intervals, so the bonus is the base 1000; level 5 has one
    // interval fewer and a queue of five: 1000 + 5 * 1 * 1000.
    assertEquals(1000, history.getRecord(4).getSpeedBonus());
    assertEquals(6000, history.getRecord(5).getSpeedBonus());
    assertEquals(5, history.getRecord(5).getSpeedBonusSequence());
    // Levels 1 to 4 each add 2000 (a 1000 score and a 1000 bonus), and level 5 adds 2000 plus its
    // 6000 bonus, 16000 in all.
    assertEquals(4 * 2000 + 2000 + 6000, activity.game.getTotal());
    assertEquals("Fast answer! +6000", text(R.id.speedBonusText));

    // Three seconds counts as slow here: the run falls back to 0, while the total count of bonuses
    // stays at 5.
    waitMs(3000);
    tap(true);
    assertEquals(0, history.getSpeedBonusQueue());
    assertEquals(5, history.getSpeedBonusNumber());
    assertEquals(0, history.getRecord(6).getSpeedBonus());
  }

  @Test
  public void wrongTapsAreCountedAndTheLevelGoesOn() {
    // Both taps hit cells other than the proposed slice, so level 1 stays and its record counts 2
    // errors.
    tap(false);
    tap(false);
    assertEquals(2, activity.game.getGameHistory().getRecord(1).getNumberOfErrors());
    assertEquals(1, activity.game.getLevelNumber());
    tap(true);
    // The record for level 2 is new and starts with no errors.
    assertEquals(0, activity.game.getGameHistory().getRecord(2).getNumberOfErrors());
  }

  @Test
  public void bestLevelAndScoreAreKeptOnlyWhenBeaten() {
    // The stored best level of 5 beats the new Game's level, while its total of 100000 beats the
    // stored 99999, so only max_score changes.
    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
    db.execSQL("UPDATE fixpic_stat SET value = ? WHERE code = ?", new Object[]{ "5", "max_level" });
    db.execSQL("UPDATE fixpic_stat SET value = ? WHERE code = ?", new Object[]{ "99999", "max_score" });
    Game game = new Game();
    game.setTotal(100000);
    game.record();
    assertEquals("5", stat("max_level"));
    assertEquals("100000", stat("max_score"));
  }

  @Test
  public void tenthLevelUnlocksTenWhichIsReadBackAtTheNextStart() {
    // Ten right taps with no waiting reach the tenth level, which unlocks Ten.
    for (int level = 1; level <= 10; level++) {
      tap(true);
    }
    assertEquals("Achievement unlocked: Ten", ShadowToast.getTextOfLatestToast());
    Cursor c = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
        "SELECT count(*) FROM fixpic_achievement WHERE code = ?", new String[]{ "TenAchievement" });
    c.moveToFirst();
    assertEquals(1, c.getInt(0));
    c.close();

    // The manager is rebuilt from the database, so the reached state has to come from the stored
    // row.
    AchievementManager.instance = null;
    assertTrue(AchievementManager.getInstance().getList().get(0).isHit());
  }
}
