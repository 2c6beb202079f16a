/*
 * Saves the option chosen in the settings list dialog, closes the dialog and refreshes the
 * settings screen.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

import com.ypyproductions.materialdialogs.ListCallback;
import com.ypyproductions.materialdialogs.MaterialDialog;

import unnamed.PreferenceHelper;

class SettingOptionSelectListener implements ListCallback {
   final SettingActivity activity;

   SettingOptionSelectListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
      // Row 0 saves 1 and row 1 saves 2; any other row saves nothing but still dismisses and
      // refreshes.
      if(which == 0) {
         PreferenceHelper.saveOption(this.activity, 1);
      } else if(which == 1) {
         PreferenceHelper.saveOption(this.activity, 2);
      }

      dialog.dismiss();
      SettingActivity.refreshSettings(this.activity, true);
   }
}
