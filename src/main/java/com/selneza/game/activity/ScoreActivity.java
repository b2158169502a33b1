/*
 * Shows the best level and best score from the stat table, followed by the achievements list from
 * AchievementManager. getStat reads one value for each code, and the activity only reads the
 * database.
 */
package com.selneza.game.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selneza.GuessThePic.R;
import com.selneza.game.adapter.AListAdapter;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.management.AchievementManager;

/**
 * Shows the best level and best score stored by Game.record() and the list of achievements.
 */
public class ScoreActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.score_activity);

    TextView maxLevel = (TextView) findViewById(R.id.maxLevel);
    maxLevel.setText(getString(R.string.score_activity_max_level, getStat("max_level")));
    TextView maxScore = (TextView) findViewById(R.id.maxScore);
    maxScore.setText(getString(R.string.score_activity_max_score, getStat("max_score")));

    ListView aList = (ListView) findViewById(R.id.aList);
    aList.setAdapter(new AListAdapter(this, AchievementManager.getInstance().getList()));
  }

  /**
   * Returns the value stored under the given code in the stat table.
   */
  private String getStat(String code) {
    // Expects a row for the code; the value column of the first matching row is returned as text.
    SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
    Cursor cursor = db.query(DatabaseHelper.TABLE_STAT, null, " code = ? ", new String[]{ code }, null, null, null);
    cursor.moveToFirst();
    String value = cursor.getString(cursor.getColumnIndex("value"));
    // The cursor is closed before the value is returned, because getString has already copied the
    // text into value.
    cursor.close();
    return value;
  }
}
