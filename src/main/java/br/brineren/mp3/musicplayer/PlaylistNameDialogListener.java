/*
 * Confirms the playlist-name dialog. An empty name is rejected with a toast; otherwise it creates
 * a new playlist or renames the given one, then runs the optional callback.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;

import unnamed.FragmentCallback;
import unnamed.HomeEntry;
import unnamed.StringUtils;

class PlaylistNameDialogListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final EditText editText;
   final FragmentCallback callback;
   final boolean isEdit;
   /**
    * Target of a rename; it is only read when isEdit is true, so it may be null when creating.
    */
   final HomeEntry playlist;

   PlaylistNameDialogListener(DBFragmentActivity activity, EditText editText, boolean isEdit, HomeEntry playlist, FragmentCallback callback) {
      this.activity = activity;
      this.editText = editText;
      this.isEdit = isEdit;
      this.playlist = playlist;
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      String name = this.editText.getText().toString();
      if(StringUtils.isEmpty(name)) {
         this.activity.showToast(R.string.common_message_name_invalid);
      } else {
         if(!this.isEdit) {
            // The id is the current time in milliseconds, and the new playlist starts with an
            // empty song list.
            HomeEntry playlist = new HomeEntry(System.currentTimeMillis(), name);
            playlist.setSongIds(new ArrayList<Long>());
            this.activity.dataManager.addPlaylist(this.activity, playlist);
         } else {
            this.activity.dataManager.renamePlaylist(this.activity, this.playlist, name);
         }

         // Skipped on an empty name, so callers only continue after a successful add or rename.
         if(this.callback != null) {
            this.callback.onComplete();
         }
      }

   }
}
