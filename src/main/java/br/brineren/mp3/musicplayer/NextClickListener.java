/*
 * Sends ".action.NEXT" to MusicService, which plays PlayerController's next song, or does nothing
 * when none is left.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

/**
 * Steps on through the queue.
 */
class NextClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;

   NextClickListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendPlayerAction(".action.NEXT");
   }
}
