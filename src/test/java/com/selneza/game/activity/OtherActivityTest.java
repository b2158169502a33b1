/*
 * Opens OtherActivity and checks its logo drawable and the label of its button. It also checks
 * that the button starts a market search view intent for the game's name, and that the back button
 * finishes the activity.
 */
package com.selneza.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.selneza.GuessThePic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherActivityTest {

  @Test
  public void showsTheOtherGameOpensItInTheStoreAndGoesBack() {
    OtherActivity activity = Robolectric.setupActivity(OtherActivity.class);

    ImageView logo = (ImageView) activity.findViewById(R.id.connectLogo);
    assertEquals(R.drawable.connectlogo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    Button connect = (Button) activity.findViewById(R.id.connectButton);
    assertEquals("Connect", connect.getText().toString());

    connect.performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The name Connect needs no escaping, so Uri.encode leaves it as it is in the query.
    assertEquals("market://search?q=Connect", store.getDataString());

    // The back button only finishes this activity, and no new intent is started.
    activity.findViewById(R.id.backButton).performClick();
    assertTrue(activity.isFinishing());
  }
}
