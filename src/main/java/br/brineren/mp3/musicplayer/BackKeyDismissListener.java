package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
   final DBFragmentActivity activity;

   BackKeyDismissListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
      // Returning true consumes Back, so it cannot close the dialog.
      return keyCode == KeyEvent.KEYCODE_BACK;
   }
}
