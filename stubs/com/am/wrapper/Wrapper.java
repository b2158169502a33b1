package com.am.wrapper;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for the outside ad wrapper, which cannot be had here: it takes the lifecycle calls
 * that the activities hand on and does nothing with them, so the app runs without ads.
 */
public final class Wrapper {

  private Wrapper() {
  }

  public static void onCreate(Activity activity) {
  }

  public static void onStart(Activity activity) {
  }

  public static void onResume(Activity activity) {
  }

  public static void onPause(Activity activity) {
  }

  public static void onStop(Activity activity) {
  }

  public static void onDestroy(Activity activity) {
  }

  public static void onBackPressed(Activity activity) {
  }

  public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
  }
}
