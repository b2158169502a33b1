/*
 * Checks under Robolectric that every public field of every nested R class holds the id that
 * Resources.getIdentifier finds for the field's name in the app package, and that 472 fields are
 * checked in all.
 */
package com.selneza.game;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.selneza.GuessThePic.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

  @Test
  public void everyFieldOfRHasTheIdThatThePackagedResourcesGiveItsName() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    int checked = 0;
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        String name = field.getName();
        // Style fields carry underscores where the resource names have dots, so a field Theme_X is
        // looked up as Theme.X.
        if (type == R.style.class) {
          name = name.replace('_', '.');
        }
        assertEquals(type.getSimpleName() + "/" + name, field.getInt(null),
            res.getIdentifier(name, type.getSimpleName(), "com.selneza.GuessThePic"));
        checked++;
      }
    }
    // The fixed count makes the test fail when resources are added or removed without updating
    // this number.
    assertEquals(472, checked);
  }
}
