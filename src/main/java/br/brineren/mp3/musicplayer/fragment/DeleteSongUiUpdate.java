/*
 * Runs on the UI thread after a deletion. It refreshes the fragment and the activity's menu
 * counts, then stops the player when its current song is the deleted one.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.PlayerController;
import unnamed.Song;

class DeleteSongUiUpdate implements Runnable
{
    final DeleteSongCallback callback;


    DeleteSongUiUpdate(DeleteSongCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        callback.parent.fragment.refresh();
        callback.parent.fragment.activity.refreshMenuCounts();

        // stop if the deleted song is the current one
        Song song = PlayerController.getInstance().getCurrentSong();
        // Songs are matched by id, so a different Song object for the same track still stops
        // playback. A null current song skips the check.
        if (song != null && song.getId() == callback.parent.fragment.selectedSong.getId()) {
            callback.parent.fragment.activity.sendPlayerAction(".action.STOP");
        }
    }
}
