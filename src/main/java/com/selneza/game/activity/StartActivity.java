/*
 * Sets up the title screen. It applies the saved or system language to the app's resources, sizes
 * the banner slot and loads achievements. It then wires buttons that open the game, score and
 * other-games screens. The language comes from getLocale, which reads a "locale" row from the stat
 * table and falls back to the device language. Each lifecycle callback is also forwarded to
 * Wrapper, which first receives the activity at the end of onCreate.
 */
package com.selneza.game.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.am.wrapper.Wrapper;
import com.selneza.GuessThePic.R;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.management.AchievementManager;

import java.util.Locale;

public class StartActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
      
    // The locale is set as the default and pushed into the resources before setContentView, so
    // strings in the inflated layout resolve in the chosen language.
    Locale locale = new Locale(getLocale());
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext().getResources().updateConfiguration(config, 
            getBaseContext().getResources().getDisplayMetrics());
    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.start_activity);
    
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    final int width = metrics.widthPixels;
    // The banner keeps a 320:50 ratio at full screen width, using integer division; for example, a
    // width of 1080 px gives 54000 / 320 = 168 px.
    final int height = metrics.widthPixels * 50 / 320;
    
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
    LinearLayout bannerPlace = (LinearLayout) findViewById(R.id.bannerPlaceholder);
    bannerPlace.setLayoutParams(layoutParams );
    
    //Load achievements
    AchievementManager.getInstance();
    
    Button newGameButton = (Button) findViewById(R.id.startButton);
    newGameButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent newGameIntent = new Intent(StartActivity.this, GameActivity.class);
        startActivity(newGameIntent);        
      }
    });
/* High Score Activity */
    Button scoreButton = (Button) findViewById(R.id.highScoreButton);
    scoreButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent scoreIntent = new Intent(StartActivity.this, ScoreActivity.class);
        startActivity(scoreIntent);        
      }
    });
    
     
/* Choose default language */

    
    
    Button openSelectLanguage = (Button) findViewById(R.id.openSelectLanguage);
    openSelectLanguage.setVisibility(View.INVISIBLE);
    // This calls getLocale again, which runs a second query; the label shows the language code in
    // upper case, so "en" becomes "EN".
    openSelectLanguage.setText(getLocale().toUpperCase());
    openSelectLanguage.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      }
    });
    
/* More Games Activity */      
     Button moreGames = (Button) findViewById(R.id.moreGamesButton);
    moreGames.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent moreGamesIntent = new Intent(StartActivity.this, OtherActivity.class);
        startActivity(moreGamesIntent);        
      }
    });
    
    // Wrapper receives the activity only after the views and listeners are set up.
    Wrapper.onCreate(this);
  }




/**
 * Builds a single-choice dialog over the language_all array, with the first entry preselected.
 */
public void showSelectLanguageDialog() {
    
  AlertDialog.Builder builder = new AlertDialog.Builder(this);

  builder.setTitle(R.string.language_header);
      
  builder
    .setSingleChoiceItems(R.array.language_all , 0, new DialogInterface.OnClickListener() {
      
      public void onClick(DialogInterface dialog, int which) {
      }

    })
    .setPositiveButton("Ok",
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            }
        });
           
    AlertDialog dialog = builder.create();
      
    dialog.show();
  }








  /**
   * The default is the device's language code, and it stays the result when no row has code
   * "locale". When several rows match, only the first one's "value" column is used. The cursor is
   * closed before returning, while the database from the shared helper stays open.
   */
  private String getLocale() {
    
    String locale = java.util.Locale.getDefault().getLanguage();
    
    SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
    
    Cursor cursor = db.query(DatabaseHelper.TABLE_STAT, null, " code = ? ",  new String[]{ "locale" }, null, null, null);
    
    if (cursor.getCount() > 0 ) {
      cursor.moveToFirst();
      locale = cursor.getString( cursor.getColumnIndex("value") );
    }
    cursor.close();
      
    return locale;

  }



  
  /**
   * Wrapper is called after the framework in onStart, onResume and onConfigurationChanged, and
   * before it in onPause, onStop, onDestroy and onBackPressed.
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
