/*
 * Exits on a view click: stops playback, releases the activity's resources, then finishes it, in
 * that order.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;

   ExitClickListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.stopPlayback();
      this.activity.releaseResources();
      this.activity.finish();
   }
}
