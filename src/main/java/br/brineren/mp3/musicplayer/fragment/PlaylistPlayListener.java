/*
 * Song listener for songs inside a playlist. A menu click stores the song as selected and shows
 * its menu at the tapped view, while an item click queues the playlist and plays the song.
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
class PlaylistPlayListener implements SongListener
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;


    /**
     * Constructor
     */
    PlaylistPlayListener(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuClick(View view, Song song) {
        fragment.selectedSong = song;
        fragment.showSongMenu(view);
    }


    @Override
    public void onItemClick(Song song) {
        // The queue takes a shallow clone of the adapter list, so later edits to the playlist view
        // leave it unchanged. The recent-play entry is written before playTrack.
        PlayerController.getInstance().setQueue((ArrayList<Song>) fragment.songAdapter.getItems().clone());
        fragment.activity.dataManager.addRecentPlayed(fragment.activity, song);
        fragment.activity.playTrack(song, true, true);
    }
}
