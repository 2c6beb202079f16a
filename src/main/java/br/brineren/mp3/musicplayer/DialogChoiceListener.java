/*
 * Forwards a fixed choice, 1 or 2, to the activity's handleChoice and then dismisses the dialog.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final int choice;

   DialogChoiceListener(DBFragmentActivity activity, int choice) {
      this.activity = activity;
      this.choice = choice;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      switch(this.choice) {
      case 1:
         this.activity.handleChoice(1);
         break;
      case 2:
         this.activity.handleChoice(2);
         break;
      default:
         break;
      }

      // Runs for every choice, including values other than 1 and 2, which call nothing.
      dialogInterface.dismiss();
   }
}
