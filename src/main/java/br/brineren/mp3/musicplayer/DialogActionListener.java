/*
 * Runs one of two fixed button actions chosen at construction: action 1 closes the dialog, action
 * 2 stops playback and exits the activity.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

class DialogActionListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final int action;

   DialogActionListener(DBFragmentActivity activity, int action) {
      this.activity = activity;
      this.action = action;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      switch(this.action) {
      case 1:
         dialogInterface.dismiss();
         break;
      case 2:
         // Playback stops before resources are released, and both happen before finish().
         this.activity.stopPlayback();
         this.activity.releaseResources();
         this.activity.finish();
      default:
         break;
      }
   }
}
