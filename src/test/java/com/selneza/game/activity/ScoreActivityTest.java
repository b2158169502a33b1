/*
 * Seeds the stat and achievement tables directly, opens ScoreActivity, and checks the best level
 * and score texts. It also checks how the achievement list sets a reached entry apart from one
 * that is not reached.
 */
package com.selneza.game.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selneza.GuessThePic.R;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.management.AchievementManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

  @Before
  public void freshApp() {
    // The singletons are cleared so that the database and the achievement list are built new for
    // this test.
    DatabaseHelper.instance = null;
    AchievementManager.instance = null;
  }

  @Test
  public void showsTheBestValuesAndTheReachedAchievementApart() {
    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
    db.execSQL("UPDATE fixpic_stat SET value = ? WHERE code = ?", new Object[]{ "7", "max_level" });
    db.execSQL("UPDATE fixpic_stat SET value = ? WHERE code = ?", new Object[]{ "12345", "max_score" });
    // A row with the achievement's code and a version is all it takes to mark Ten as reached.
    ContentValues reached = new ContentValues();
    reached.put("code", "TenAchievement");
    reached.put("version", 1);
    db.insert(DatabaseHelper.TABLE_ACHIEVEMENT, null, reached);

    ScoreActivity activity = Robolectric.setupActivity(ScoreActivity.class);

    assertEquals("Best level: 7", ((TextView) activity.findViewById(R.id.maxLevel)).getText().toString());
    assertEquals("Best score: 12345", ((TextView) activity.findViewById(R.id.maxScore)).getText().toString());
    ListView list = (ListView) activity.findViewById(R.id.aList);
    ListAdapter adapter = list.getAdapter();
    // The list shows all 14 achievements, whether or not they are reached.
    assertEquals(14, adapter.getCount());

    // Item 0 is Ten, which is reached: its name is light yellow and the unlocked view is hidden.
    // Item 1 is not reached, so its name is grey and the same view is visible.
    View ten = adapter.getView(0, null, list);
    TextView tenName = (TextView) ten.findViewById(R.id.aName);
    assertEquals("Ten", tenName.getText().toString());
    assertEquals(activity.getColor(R.color.lightyellow), tenName.getCurrentTextColor());
    assertEquals(View.INVISIBLE, ten.findViewById(R.id.unlocked).getVisibility());

    View high = adapter.getView(1, null, list);
    assertEquals(activity.getColor(R.color.medgrey), ((TextView) high.findViewById(R.id.aName)).getCurrentTextColor());
    assertEquals(View.VISIBLE, high.findViewById(R.id.unlocked).getVisibility());
  }
}
