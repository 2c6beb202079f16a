/*
 * Song listener for the favorites fragment. A menu click stores the song as selected and shows its
 * menu at the tapped view, while an item click queues the list and plays the song.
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
class FavoriteSelectListener implements SongListener
{
    /**
     * Target fragment
     */
    final FragmentFavorite fragment;


    /**
     * Constructor
     */
    FavoriteSelectListener(FragmentFavorite fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuClick(View view, Song song) {
        fragment.selectedSong = song;
        fragment.showSongMenu(view);
    }


    @Override
    public void onItemClick(Song song) {
        // A shallow clone of the adapter items becomes the queue, so edits to the favorites list
        // afterwards do not change it. The song is logged as recently played before playTrack.
        PlayerController.getInstance().setQueue((ArrayList<Song>) fragment.songAdapter.getItems().clone());
        fragment.activity.dataManager.addRecentPlayed(fragment.activity, song);
        fragment.activity.playTrack(song, true, true);
    }
}
