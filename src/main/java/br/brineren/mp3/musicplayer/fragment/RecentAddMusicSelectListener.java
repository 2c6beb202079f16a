/*
 * Song listener for the recently added fragment. A menu click stores the song as selected and
 * opens its menu at the tapped view, while an item click queues the list and plays the song.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.SongListener;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * Play music listener
 */
class RecentAddMusicSelectListener implements SongListener
{
    /**
     * Target fragment
     */
    final FragmentRecentAddMusic fragment;


    /**
     * Constructor
     */
    RecentAddMusicSelectListener(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuClick(View view, Song song) {
        fragment.selectedSong = song;
        fragment.showSongMenu(view);
    }


    @Override
    public void onItemClick(Song song) {
        // The queue is a shallow clone of the adapter list. Unlike most song listeners here, no
        // recent-play entry is recorded before playback.
        PlayerController.getInstance().setQueue((ArrayList<Song>) fragment.songAdapter.getItems().clone());
        fragment.activity.playTrack(song, true, true);
    }
}
