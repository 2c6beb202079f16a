/*
 * A tap only hands the previous-track action string to the owning activity's sendPlayerAction; no
 * queue position is kept here.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

/**
 * Steps back through the queue.
 */
class PreviousClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;

   PreviousClickListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.sendPlayerAction(".action.PREVIOUS");
   }
}
