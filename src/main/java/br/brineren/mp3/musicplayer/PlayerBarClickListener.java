package br.brineren.mp3.musicplayer;

import android.view.View;

/**
 * Opens the player screen from the now-playing bar.
 */
class PlayerBarClickListener implements View.OnClickListener {
   final MainActivity activity;

   PlayerBarClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.openPlayer();
   }
}
