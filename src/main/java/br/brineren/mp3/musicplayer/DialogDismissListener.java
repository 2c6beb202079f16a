/*
 * Clears the activity's activeDialog field when a dialog button is clicked; it does not dismiss or
 * change the dialog itself.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;

   DialogDismissListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      this.activity.activeDialog = null;
   }
}
