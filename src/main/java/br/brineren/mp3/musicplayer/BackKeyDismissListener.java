package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
   final DBFragmentActivity activity;

   BackKeyDismissListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
      // Key code 4 is KEYCODE_BACK. Returning true consumes it, so back cannot close the dialog.
      return i == 4;
   }
}
