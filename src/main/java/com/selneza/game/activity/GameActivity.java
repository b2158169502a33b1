/*
 * Runs a round of the picture game on one screen. startGame makes a fresh Game, and startLevel
 * lays out the current task: the picture with a cover over the proposed slice, the grid of the
 * task's slices, a full timer and a new GameHistoryRecord. A grid tap whose item id matches the
 * proposed slice goes through rightAnswer, which scores the record, applies any speed bonus,
 * checks achievements, advances the Game and calls startLevel again; any other tap only counts an
 * error. The tick runnable counts partsLeft down one interval at a time, and at zero timeOut
 * records the game and offers to restart or finish.
 */
package com.selneza.game.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.am.wrapper.Wrapper;
import com.selneza.GuessThePic.R;
import com.selneza.game.adapter.TaskVariantsAdapter;
import com.selneza.game.gameplay.game.Game;
import com.selneza.game.gameplay.game.GameHistory;
import com.selneza.game.gameplay.game.GameHistoryRecord;
import com.selneza.game.gameplay.management.AchievementManager;
import com.selneza.game.model.FixpicSlice;
import com.selneza.game.view.TimerView;

/**
 * Plays a Game level after level: the picture with its covered slice, the grid of slices to pick
 * from and the countdown; at time-out the result is recorded and a new game is offered.
 */
public class GameActivity extends Activity {

  /**
   * Package-private, so GameActivityTest can read the proposed slice and history from it;
   * startGame replaces it with a fresh Game.
   */
  Game game;
  /**
   * The record of the level being played; startLevel creates it, and wrong taps and rightAnswer
   * write errors, finish time, score and bonus into it.
   */
  private GameHistoryRecord record;
  /**
   * Intervals still left in the current level; only tick lowers it, and only startLevel sets it.
   */
  private int partsLeft;

  private TimerView timerView;
  private ImageView mainImage;
  private ImageView placeHolder;
  private GridView gridview;
  private TextView levelNumber;
  private TextView scoreText;
  private TextView speedBonusText;

  // The countdown runs on the main looper, and times come from SystemClock, the same clock.
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Each run removes one part from the timer and reposts itself one interval later; at zero it
   * stops reposting and calls timeOut. With 12 intervals the first eleven runs repost and the
   * twelfth, 12 intervals after startLevel posted it, times out.
   */
  private final Runnable tick = new Runnable() {
    public void run() {
      timerView.decrement();
      partsLeft--;
      if (partsLeft > 0) {
        handler.postDelayed(this, game.getTimeIntervalDuration());
      } else {
        timeOut();
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game_activity);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The banner takes the full screen width at a 320 by 50 ratio: a 1080 pixel wide screen gives
    // 1080 * 50 / 320 = 168 pixels of height after integer division.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels,
        metrics.widthPixels * 50 / 320);
    findViewById(R.id.bannerPlaceholder).setLayoutParams(layoutParams);

    timerView = (TimerView) findViewById(R.id.timerView);
    mainImage = (ImageView) findViewById(R.id.mainImage);
    placeHolder = (ImageView) findViewById(R.id.placeHolder);
    gridview = (GridView) findViewById(R.id.gridview);
    levelNumber = (TextView) findViewById(R.id.levelNumber);
    scoreText = (TextView) findViewById(R.id.scoreText);
    speedBonusText = (TextView) findViewById(R.id.speedBonusText);

    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item ids are slice ids.
        if (id == game.getCurrentTaskProposedSlice().getId()) {
          rightAnswer();
        } else {
          // A wrong tap only adds an error to this level's record and flashes the timer red for
          // 300 ms; the level and its countdown go on.
          record.setNumberOfErrors(record.getNumberOfErrors() + 1);
          timerView.blink(getResources().getColor(R.color.darkred), 300);
        }
      }
    });

    // startGame needs the views found above, because startLevel lays them out straight away.
    startGame();

    Wrapper.onCreate(this);
  }

  private void startGame() {
    game = new Game();
    startLevel();
  }

  /**
   * Called for the first level and again after every right answer, so each view, counter and
   * record it sets is reset here rather than carried over from the last level.
   */
  private void startLevel() {
    // Slice coordinates are in the picture's own pixels, so the picture is measured unscaled.
    int imageId = getResources().getIdentifier(game.getCurrentTaskImage().getFilename(), "drawable", getPackageName());
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    bounds.inScaled = false;
    BitmapFactory.decodeResource(getResources(), imageId, bounds);

    int shownWidth = getResources().getDisplayMetrics().widthPixels;
    // Screen width over picture width: a 300 pixel picture on a 1080 pixel screen gives 3.6, so a
    // slice at x 100 that is 100 wide is covered from 360 to 720.
    float scale = (float) shownWidth / bounds.outWidth;
    mainImage.setImageResource(imageId);
    // The height uses the same scale, so the picture keeps its aspect ratio and the cover's top
    // margin lines up with it.
    mainImage.setLayoutParams(new FrameLayout.LayoutParams(shownWidth, Math.round(bounds.outHeight * scale)));

    FixpicSlice slice = game.getCurrentTaskProposedSlice();
    FrameLayout.LayoutParams cover = new FrameLayout.LayoutParams(Math.round(slice.getWidth() * scale),
        Math.round(slice.getHeight() * scale));
    cover.leftMargin = Math.round(slice.getX() * scale);
    cover.topMargin = Math.round(slice.getY() * scale);
    placeHolder.setLayoutParams(cover);

    gridview.setAdapter(new TaskVariantsAdapter(this, scale, game.getCurrentTaskSlices()));

    levelNumber.setText(String.valueOf(game.getLevelNumber()));
    scoreText.setText(String.valueOf(game.getTotal()));

    // The timer and partsLeft both start at the task's number of intervals, and the timer loses
    // one part per tick.
    partsLeft = game.getCurrentTaskTimeIntervals();
    timerView.setMaxNumberOfParts(partsLeft);
    timerView.setCurrentNumberOfParts(partsLeft);
    timerView.invalidate();

    record = new GameHistoryRecord();
    record.setLevelNumber(game.getLevelNumber());
    record.setStartedAtMs(SystemClock.uptimeMillis());
    // The planned duration is the intervals times the interval length, for example 12 * 1000 =
    // 12000 ms.
    record.setPlannedDurationMs(partsLeft * game.getTimeIntervalDuration());
    game.getGameHistory().addRecord(record);

    // A tick still pending from the last level is removed first, so only one countdown runs and
    // the new level gets its full time.
    handler.removeCallbacks(tick);
    handler.postDelayed(tick, game.getTimeIntervalDuration());
  }

  /**
   * The time taken is measured from the record's start, which startLevel stamped on the same
   * uptime clock.
   */
  private void rightAnswer() {
    record.setFinishedAtMs(SystemClock.uptimeMillis());
    record.setScore(game.getCurrentTaskScore());

    GameHistory history = game.getGameHistory();
    long bonus = 0;
    long taken = record.getFinishedAtMs() - record.getStartedAtMs();
    // An answer is fast when it took at most the speed-bonus intervals times the interval length.
    // A fast answer lengthens the current run and adds one to the total bonus count before
    // calculateSpeedBonus is called; a slow one sets the run back to zero.
    if (taken <= game.getSpeedBonusIntervals() * game.getTimeIntervalDuration()) {
      history.setSpeedBonusQueue(history.getSpeedBonusQueue() + 1);
      history.setSpeedBonusNumber(history.getSpeedBonusNumber() + 1);
      bonus = game.calculateSpeedBonus();
      record.setSpeedBonus(bonus);
      record.setSpeedBonusSequence(history.getSpeedBonusQueue());
      speedBonusText.setText(getString(R.string.game_activity_fast_answer, bonus));
      speedBonusText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.speed_bonus_text_anim));
    } else {
      history.setSpeedBonusQueue(0);
    }
    // The total grows by the level score plus the bonus, which stays 0 for a slow answer.
    game.setTotal(game.getTotal() + record.getScore() + bonus);

    AchievementManager achievements = AchievementManager.getInstance();
    // Achievements are checked after the total is updated and before moveToNext, so they see the
    // level just finished.
    if (achievements.investigate(game, game.getLevelNumber())) {
      Toast.makeText(this, getString(R.string.achievement_unlocked, achievements.getMessage()),
          Toast.LENGTH_LONG).show();
    }

    // moveToNext has to come first, because startLevel reads the current task of game.
    game.moveToNext();
    startLevel();
  }

  /**
   * game.record() runs before the dialog is shown, so the best level and score are stored
   * whichever button is pressed.
   */
  private void timeOut() {
    game.record();

    View view = getLayoutInflater().inflate(R.layout.game_activity_new_dialog, null);
    ((TextView) view.findViewById(R.id.dialogText)).setText(
        getString(R.string.game_activity_start_new_dialog_level, game.getLevelNumber()));
    ((TextView) view.findViewById(R.id.dialogText2)).setText(
        getString(R.string.game_activity_start_new_dialog_score, game.getTotal()));

    // The dialog cannot be cancelled, so the player has to choose between a new game and leaving
    // the screen.
    new AlertDialog.Builder(this, R.style.Dialog)
      .setTitle(R.string.game_activity_start_new_dialog_question)
      .setView(view)
      .setCancelable(false)
      .setPositiveButton(R.string.game_activity_start_new_dialog_positive,
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              // A fresh Game restarts at level 1 with a total of 0, and startLevel posts a new
              // tick.
              startGame();
            }
          })
      .setNegativeButton(R.string.game_activity_start_new_dialog_negative,
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              finish();
            }
          })
      .show();
  }

  /**
   * Each lifecycle callback is handed on to Wrapper: after super in onCreate, onStart, onResume
   * and onConfigurationChanged, and before super in the others.
   */
  @Override
  protected void onStart() {
    super.onStart();
    Wrapper.onStart(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Wrapper.onResume(this);
  }

  @Override
  protected void onStop() {
    Wrapper.onStop(this);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // The pending tick is removed so it cannot run timeOut and show a dialog on a destroyed
    // activity.
    handler.removeCallbacks(tick);
    Wrapper.onDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    Wrapper.onPause(this);
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    Wrapper.onBackPressed(this);
    super.onBackPressed();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Wrapper.onConfigurationChanged(this, newConfig);
  }
}
