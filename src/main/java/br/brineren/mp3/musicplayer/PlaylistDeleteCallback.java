/*
 * After the new-playlist dialog completes, adds the owner's song to the first playlist in the data
 * manager's list.
 */
package br.brineren.mp3.musicplayer;

import java.util.ArrayList;

import unnamed.HomeEntry;
import unnamed.FragmentCallback;

class PlaylistDeleteCallback implements FragmentCallback {
   final PlaylistDeleteListener owner;

   PlaylistDeleteCallback(PlaylistDeleteListener owner) {
      this.owner = owner;
   }

   @Override
   public void onComplete() {
      ArrayList<HomeEntry> entries = this.owner.activity.dataManager.getPlaylists();
      // get(0) needs at least one stored playlist.
      this.owner.activity.dataManager.addSongToPlaylist(this.owner.activity, this.owner.song, entries.get(0), true, null);
   }
}
