package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.Song;

/**
 * Task to hide loading view and show songs
 */
class AllMusicHideLoadingTask implements Runnable
{
    /**
     * Target fragment
     */
    final FragmentAllMusic fragment;

    /**
     * Target songs
     */
    final ArrayList<Song> songs;


    /**
     * Constructor
     *
     * @param   fragment   Target fragment
     * @param   songs      Song list
     */
    AllMusicHideLoadingTask(FragmentAllMusic fragment, ArrayList<Song> songs) {
        this.fragment = fragment;
        this.songs = songs;
    }


    @Override
    public void run() {
        // The loading view is hidden first. The songs shown are the list given at construction and
        // are not read again.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.showSongs(songs);
    }
}
