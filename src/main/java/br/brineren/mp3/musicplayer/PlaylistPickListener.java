package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.HomeEntry;
import unnamed.Song;

class PlaylistPickListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final Song song;
   final ArrayList<HomeEntry> playlists;

   PlaylistPickListener(DBFragmentActivity activity, Song song, ArrayList<HomeEntry> playlists) {
      this.activity = activity;
      this.song = song;
      this.playlists = playlists;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      // which is the clicked position. playlists must be in the same order as the dialog's items.
      this.activity.dataManager.addSongToPlaylist(this.activity, this.song, this.playlists.get(which), true, null);
      // The reference is cleared only after the song is added.
      this.activity.activeDialog = null;
   }
}
