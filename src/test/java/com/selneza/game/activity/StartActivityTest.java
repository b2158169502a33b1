/*
 * Checks that each of the start screen's three buttons starts its own screen and that the language
 * dialog lists four entries. It also checks that a locale row in the stat table sets the
 * activity's language and the label of the language button.
 */
package com.selneza.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.widget.Button;

import com.selneza.GuessThePic.R;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.management.AchievementManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

  @Before
  public void freshApp() {
    DatabaseHelper.instance = null;
    AchievementManager.instance = null;
  }

  @Test
  public void buttonsOpenTheirScreensAndTheLanguageListShows() {
    StartActivity activity = Robolectric.setupActivity(StartActivity.class);
    int[] buttons = { R.id.startButton, R.id.highScoreButton, R.id.moreGamesButton };
    Class<?>[] screens = { GameActivity.class, ScoreActivity.class, OtherActivity.class };
    // Buttons and screens are paired by index; getNextStartedActivity takes each started intent
    // once, in the order the buttons were clicked.
    for (int i = 0; i < buttons.length; i++) {
      activity.findViewById(buttons[i]).performClick();
      assertEquals(screens[i].getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Called directly here, not through the language button, and the dialog is read back as the
    // latest one shown.
    activity.showSelectLanguageDialog();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Language", shadowOf(dialog).getTitle().toString());
    assertEquals(4, dialog.getListView().getCount());
  }

  @Test
  public void storedLocaleIsTheLanguageThatApplies() {
    // A fresh database has no locale row, so the test inserts one itself.
    ContentValues values = new ContentValues();
    values.put("code", "locale");
    values.put("value", "de");
    DatabaseHelper.getInstance().getWritableDatabase().insert(DatabaseHelper.TABLE_STAT, null, values);

    StartActivity activity = Robolectric.setupActivity(StartActivity.class);

    assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
    // The language button shows the stored code in upper case.
    assertEquals("DE", ((Button) activity.findViewById(R.id.openSelectLanguage)).getText().toString());
  }
}
