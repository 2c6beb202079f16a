package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

import unnamed.Song;

class PlaylistDeleteListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final Song song;

   PlaylistDeleteListener(DBFragmentActivity activity, Song song) {
      this.activity = activity;
      this.song = song;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      // Opens the new-playlist dialog. Once it completes, the callback adds the song to a stored
      // playlist.
      this.activity.showPlaylistNameDialog(false, null, new PlaylistDeleteCallback(this));
      this.activity.activeDialog = null;
   }
}
