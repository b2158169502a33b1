/*
 * Opens the app's single SQLite database through one shared helper built on the application
 * context. Its tables are created from the create.sql asset inside a single transaction. An
 * upgrade runs the same script again on the existing database.
 */
package com.selneza.game.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selneza.game.application.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {
  
  private static final String DATABASE_NAME = "fixpic";
  
  public static final String TABLE_STAT = "fixpic_stat";
  public static final String TABLE_ACHIEVEMENT = "fixpic_achievement";
  public static final String TABLE_IMAGE = "fixpic_image";
  public static final String TABLE_SLICE = "fixpic_slice";
  private static final Integer DATABASE_VERSION = 39;

  private Context mAppContext;
  public static DatabaseHelper instance;

  /**
   * The instance is created lazily on first call, with no synchronisation, using MyApplication's
   * context.
   */
  public static DatabaseHelper getInstance() {
    if (instance == null) {
      instance = new DatabaseHelper(MyApplication.getAppContext());
    }

    return instance;
  }


  private DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    mAppContext = context;
  }



  @Override
  public void onCreate(SQLiteDatabase db) {

    InputStream is = null;
    BufferedReader br = null;
    
    try {
      // setTransactionSuccessful is reached only after every line runs, so any failure makes
      // endTransaction roll back all statements.
      db.beginTransaction();
      
      is = mAppContext.getAssets().open("create.sql");
      br = new BufferedReader(new InputStreamReader(is));
      
      String line = br.readLine();
      
      while (line != null) {
        
        // Each non-blank line is executed as one statement, so the script must keep each statement
        // on a single line.
        if (line.trim().length() > 0) {
          db.execSQL(line);
        }
        
        line = br.readLine();
      }
      
      db.setTransactionSuccessful();
      
    } catch (Exception e) {
      e.printStackTrace();
      // The error is rethrown wrapped, so creation fails and the database is not left half built.
      throw new RuntimeException(e);
      
    } finally {
      
      db.endTransaction();
      try {
        if (is != null) {
          is.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    onCreate(db);
  }

}
