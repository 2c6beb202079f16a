/*
 * Dialog click handler whose onClick has an empty body, so a click here changes no state.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;

   EmptyDialogClickListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
   }
}
