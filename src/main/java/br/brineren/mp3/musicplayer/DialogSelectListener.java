/*
 * Passes a fixed selection, 1 or 2, to the activity's handleSelection; any other value does
 * nothing.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

class DialogSelectListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final int choice;

   DialogSelectListener(DBFragmentActivity activity, int choice) {
      this.activity = activity;
      this.choice = choice;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      // Unlike DialogChoiceListener, this listener never dismisses the dialog itself.
      switch(this.choice) {
      case 1:
         this.activity.handleSelection(1);
         break;
      case 2:
         this.activity.handleSelection(2);
      default:
         break;
      }

   }
}
