package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

import unnamed.Song;

class PlaylistDeleteListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final Song playlist;

   PlaylistDeleteListener(DBFragmentActivity activity, Song playlist) {
      this.activity = activity;
      this.playlist = playlist;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      // Opens the new-playlist dialog. Once it completes, the callback adds playlist to a stored
      // playlist.
      this.activity.showPlaylistNameDialog(false, null, new PlaylistDeleteCallback(this));
      this.activity.activeDialog = null;
   }
}
