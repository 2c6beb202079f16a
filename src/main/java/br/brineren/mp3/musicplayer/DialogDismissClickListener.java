/*
 * Closes the dialog it was built with when the attached view is clicked, and does nothing else.
 */
package br.brineren.mp3.musicplayer;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;
   final Dialog dialog;

   DialogDismissClickListener(DBFragmentActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
