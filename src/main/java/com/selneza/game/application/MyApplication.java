package com.selneza.game.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the application context for classes that have no other one.
 */
public class MyApplication extends Application {

  private static Context context;

  @Override
  public void onCreate() {
    super.onCreate();
    // Application.onCreate runs before any activity is created, so activities see this set. Before
    // that it is null.
    context = getApplicationContext();
  }

  public static Context getAppContext() {
    return context;
  }
}
