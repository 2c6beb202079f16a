/*
 * Closes the dialog, stores true under the activity's rate preference key, and then shows a short
 * message.
 */
package br.brineren.mp3.musicplayer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener {
   final DBFragmentActivity activity;
   final Dialog dialog;
   final SharedPreferences preferences;

   DontShowAgainListener(DBFragmentActivity activity, Dialog dialog, SharedPreferences preferences) {
      this.activity = activity;
      this.dialog = dialog;
      this.preferences = preferences;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean(this.activity.ratePreferenceKey, true);
      // commit() writes synchronously on this thread, so the flag is saved before the toast
      // appears.
      editor.commit();
      this.activity.showToast(R.string.message_enjoy_app);
   }
}
