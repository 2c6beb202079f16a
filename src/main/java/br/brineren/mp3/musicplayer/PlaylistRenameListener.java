/*
 * Renames a song from the dialog's text. Empty input shows a toast; a new title is applied only
 * when it differs from the current one and the activity reports it as available.
 */
package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;
import android.widget.EditText;

import unnamed.FragmentCallback;
import unnamed.Song;
import unnamed.StringUtils;

class PlaylistRenameListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final EditText editText;
   final FragmentCallback callback;
   final Song song;

   PlaylistRenameListener(DBFragmentActivity activity, EditText editText, Song song, FragmentCallback callback) {
      this.activity = activity;
      this.editText = editText;
      this.song = song;
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      String name = this.editText.getText().toString();
      if(StringUtils.isEmpty(name)) {
         this.activity.showToast(R.string.renameplaylist_message_name_invalid);
      } else if(!name.equalsIgnoreCase(this.song.getTitle()) && DBFragmentActivity.isNameAvailable(this.activity, this.song.getId(), name)) {
         this.song.setTitle(name);
         if(this.callback != null) {
            // The callback runs only after the title is set.
            this.callback.onComplete();
         }
      }

   }
}
