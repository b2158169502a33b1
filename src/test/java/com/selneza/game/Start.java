/*
 * Launches the app's launcher activity under Robolectric from a plain main method, prints every
 * visible non-empty text on its screen and saves a PNG screenshot. main runs the nested Screen
 * test through JUnitCore, prints each failure's trace and exits with 0 only when the test
 * succeeded. launch gets the launcher from the package manager's launch intent, so which activity
 * starts follows from the manifest.
 */
package com.selneza.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity comes up,
 * the texts on its screen are printed and a screenshot is saved as target/start-screen.png.
 * Run it with: mvn -q test-compile exec:exec@start
 */
public class Start {

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Screen.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /**
   * NATIVE graphics mode makes the canvas draw real pixels, so the screenshot shows the screen
   * rather than a blank image.
   */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Screen {

    @Test
    public void launch() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      Class<? extends Activity> launcher =
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
      // Idling the main looper runs work the activity has posted, so the texts and drawing reflect
      // the settled screen.
      shadowOf(Looper.getMainLooper()).idle();

      View root = activity.getWindow().getDecorView();
      System.out.println(launcher.getSimpleName() + " shows:");
      printTexts(root);

      // The bitmap takes the decor view's laid-out size, so it covers the whole window.
      Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(shot));
      // The path is relative to the working directory, so a target directory must exist there;
      // try-with-resources closes the stream even when compress fails.
      try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Walks the view tree depth first; an invisible or gone view is skipped together with all of
     * its children.
     */
    private static void printTexts(View view) {
      if (view.getVisibility() != View.VISIBLE) {
        return;
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
        System.out.println("  " + ((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          printTexts(((ViewGroup) view).getChildAt(i));
        }
      }
    }
  }
}
