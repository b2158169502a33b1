/*
 * Checks the database that DatabaseHelper builds: the rows its create script loads, that a rerun
 * through onUpgrade keeps stored values, and that a failing script leaves an older database at its
 * old version. Setup clears the singletons and opens a writable database, and the count helper
 * queries it.
 */
package com.selneza.game.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selneza.game.gameplay.management.AchievementManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

  private SQLiteDatabase db;

  @Before
  public void freshApp() {
    DatabaseHelper.instance = null;
    AchievementManager.instance = null;
    db = DatabaseHelper.getInstance().getWritableDatabase();
  }

  /**
   * Returns the first column of the first row, which suits single count queries.
   */
  private long count(String sql, String... args) {
    Cursor c = db.rawQuery(sql, args);
    c.moveToFirst();
    long n = c.getLong(0);
    c.close();
    return n;
  }

  @Test
  public void createScriptLoadsEveryTableAndRow() {
    // A fresh store has both best values at 0, no locale row and no reached achievements.
    assertEquals(2, count("SELECT count(*) FROM fixpic_stat WHERE value = ? AND code IN (?, ?)", "0", "max_level", "max_score"));
    assertEquals(0, count("SELECT count(*) FROM fixpic_stat WHERE code = ?", "locale"));
    assertEquals(0, count("SELECT count(*) FROM fixpic_achievement"));
    long images = count("SELECT count(*) FROM fixpic_image");
    assertNotEquals(0, images);
    // Every picture is cut into nine slices that cover it in a 3 by 3 grid.
    assertEquals(images, count("SELECT count(*) FROM (SELECT image_id FROM fixpic_slice GROUP BY image_id"
        + " HAVING count(*) = 9 AND count(DISTINCT top_left_x || ',' || top_left_y) = 9)"));

    // Every picture and slice filename must name a drawable; getIdentifier gives 0 for a missing
    // one, and the filename becomes the failure message.
    Context context = RuntimeEnvironment.getApplication();
    Cursor c = db.rawQuery("SELECT filename FROM fixpic_image UNION ALL SELECT filename FROM fixpic_slice", null);
    while (c.moveToNext()) {
      assertNotEquals(c.getString(0), 0,
          context.getResources().getIdentifier(c.getString(0), "drawable", context.getPackageName()));
    }
    c.close();
  }

  @Test
  public void secondRunOfTheScriptKeepsStoredRows() {
    db.execSQL("UPDATE fixpic_stat SET value = ? WHERE code = ?", new Object[]{ "777", "max_score" });
    db.execSQL("INSERT INTO fixpic_achievement (code, version) VALUES (?, ?)", new Object[]{ "TenAchievement", 1 });
    long slices = count("SELECT count(*) FROM fixpic_slice");

    // onUpgrade is called by hand on a filled database. The changed best score, the reached
    // achievement and the slice count must survive, and the stat table keeps just its two rows.
    DatabaseHelper.getInstance().onUpgrade(db, 38, 39);

    assertEquals(1, count("SELECT count(*) FROM fixpic_stat WHERE code = ? AND value = ?", "max_score", "777"));
    assertEquals(2, count("SELECT count(*) FROM fixpic_stat"));
    assertEquals(1, count("SELECT count(*) FROM fixpic_achievement"));
    assertEquals(slices, count("SELECT count(*) FROM fixpic_slice"));
  }

  @Test
  public void failingCreateScriptFailsTheOpenAndKeepsTheOldVersion() {
    Context context = RuntimeEnvironment.getApplication();
    // The open helper is closed and the file deleted, so the next open meets the older database
    // built below.
    DatabaseHelper.getInstance().close();
    context.deleteDatabase("fixpic");
    // A database from an earlier version whose stat table has no value column.
    SQLiteDatabase old = context.openOrCreateDatabase("fixpic", Context.MODE_PRIVATE, null);
    old.execSQL("CREATE TABLE fixpic_stat (code TEXT PRIMARY KEY)");
    old.setVersion(38);
    old.close();

    DatabaseHelper.instance = null;
    // Opening the helper on version 38 runs the script, which fails on the stat table that has no
    // value column, and the open throws.
    assertThrows(RuntimeException.class, () -> DatabaseHelper.getInstance().getWritableDatabase());

    old = context.openOrCreateDatabase("fixpic", Context.MODE_PRIVATE, null);
    // The failed open leaves the stored version at 38.
    assertEquals(38, old.getVersion());
    old.close();
  }
}
