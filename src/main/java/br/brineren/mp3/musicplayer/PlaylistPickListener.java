package br.brineren.mp3.musicplayer;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.HomeEntry;
import unnamed.Song;

class PlaylistPickListener implements DialogInterface.OnClickListener {
   final DBFragmentActivity activity;
   final Song playlists;
   final ArrayList<HomeEntry> list;

   PlaylistPickListener(DBFragmentActivity activity, Song playlists, ArrayList<HomeEntry> list) {
      this.activity = activity;
      this.playlists = playlists;
      this.list = list;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      // i is the clicked position. list must be in the same order as the dialog's items.
      this.activity.dataManager.addSongToPlaylist(this.activity, this.playlists, this.list.get(i), true, null);
      // The reference is cleared only after the song is added.
      this.activity.activeDialog = null;
   }
}
