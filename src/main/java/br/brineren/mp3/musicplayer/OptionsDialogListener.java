package br.brineren.mp3.musicplayer;

import android.view.View;

import com.ypyproductions.materialdialogs.ListCallback;
import com.ypyproductions.materialdialogs.MaterialDialog;

import unnamed.MusicDataManager;

/**
 * The delete-all list: 0 clears recently played, 1 the favorites, 2 the playlists (delete_all_dialog).
 */
class OptionsDialogListener implements ListCallback {
   final MainActivity activity;

   OptionsDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
      MusicDataManager data = this.activity.dataManager;
      String tag = null;
      int section = 0;
      if(which == 0) {
         data.clearRecentPlayed(this.activity);
         tag = "TAG_RECENT_PLAY";
         section = 5;
      } else if(which == 1) {
         data.clearFavorites(this.activity);
         tag = "TAG_FAVORITE";
         section = 8;
      } else if(which == 2) {
         data.clearPlaylists(this.activity);
         tag = "TAG_PLAYLIST";
         section = 7;
      }
      dialog.dismiss();
      // The counts and the home rows (with its playlists) follow the data.
      this.activity.refreshMenuCounts();
      // A section showing what was cleared opens again, empty; an open playlist gives way to the playlists.
      if(tag != null && this.activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
         this.activity.setDrawerLocked(false);
         this.activity.onMainMenuSelected(data.getMenuItems().get(section - 1));
      }
   }
}
