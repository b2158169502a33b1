package com.selneza.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selneza.GuessThePic.R;

/**
 * Shows the other game and opens it in the app store; the back button returns to the start screen.
 */
public class OtherActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.other_activity);

    Button connectButton = (Button) findViewById(R.id.connectButton);
    connectButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // No store id is known, so the store is searched for the game's name.
        Uri uri = Uri.parse("market://search?q=" + Uri.encode(getString(R.string.connect_game_name)));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }
    });

    Button backButton = (Button) findViewById(R.id.backButton);
    backButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Finishing returns to the screen that opened this one.
        finish();
      }
    });
  }
}
