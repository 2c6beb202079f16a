/*
 * Redraws both of the playlist fragment's adapters, skipping any that is null, then sets the empty
 * view from the selected playlist's song count.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.util.ArrayList;

import unnamed.Song;
import unnamed.ActionCallback;

/**
 * Refresh fragment list & set empty view
 */
class PlaylistEmptyRefresh implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;


    /**
     * Constructor
     */
    PlaylistEmptyRefresh(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        if (fragment.playlistAdapter != null) {
            fragment.playlistAdapter.notifyDataSetChanged();
        }
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }

        // selectedPlaylist must be set before this runs, because getSongs is called on it without
        // a null check.
        ArrayList<Song> list = fragment.selectedPlaylist.getSongs();
        // A null list also counts as empty. For example, zero songs gives VISIBLE and three songs
        // gives GONE.
        fragment.emptyView.setVisibility(list == null || list.size() <= 0 ? View.VISIBLE : View.GONE);
    }
}
