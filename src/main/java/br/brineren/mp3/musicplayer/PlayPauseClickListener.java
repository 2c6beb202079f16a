/*
 * A tap only hands the toggle action string to the owning activity's sendPlayerAction; this
 * listener keeps no state.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

/**
 * Pauses or resumes the current song.
 */
class PlayPauseClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;

   PlayPauseClickListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendPlayerAction(".action.TOGGLE");
   }
}
