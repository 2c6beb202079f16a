/*
 * Stores true under the rate preference key, then stops playback, releases resources and finishes
 * the activity.
 */
package br.brineren.mp3.musicplayer;

import android.content.SharedPreferences;
import android.view.View;

class ExitAfterSaveListener implements View.OnClickListener {
   final DBFragmentActivity activity;
   final SharedPreferences preferences;

   ExitAfterSaveListener(DBFragmentActivity activity, SharedPreferences preferences) {
      this.activity = activity;
      this.preferences = preferences;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean(this.activity.ratePreferenceKey, true);
      // The synchronous commit writes the flag before the activity is torn down.
      editor.commit();
      this.activity.stopPlayback();
      this.activity.releaseResources();
      this.activity.finish();
   }
}
