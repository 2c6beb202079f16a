/*
 * Marks the rate prompt as handled in preferences, then opens this app's store page through a
 * market details URI built from the package name.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final SharedPreferences preferences;

   RateAppListener(DBFragmentActivity activity, SharedPreferences preferences) {
      this.activity = activity;
      this.preferences = preferences;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean(this.activity.ratePreferenceKey, true);
      // The flag is committed before the store activity starts, so it is stored whatever happens
      // next.
      editor.commit();
      this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getApplicationContext().getPackageName())));
   }
}
