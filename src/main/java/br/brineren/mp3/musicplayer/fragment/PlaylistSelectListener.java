/*
 * Playlist row listener. Both a menu click and an item click first store the playlist as the
 * fragment's selected playlist, where callbacks such as PlaylistEmptyRefresh read it, then either
 * show its menu at the view or open it.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import unnamed.HomeEntry;
import unnamed.HomeEntryListener;

/**
 * Playlist item listener
 */
class PlaylistSelectListener implements HomeEntryListener
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;


    /**
     * Constructor
     */
    PlaylistSelectListener(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuClick(View view, HomeEntry playlist) {
        fragment.selectedPlaylist = playlist;
        fragment.showPlaylistMenu(view);
    }


    @Override
    public void onItemClick(HomeEntry playlist) {
        fragment.selectedPlaylist = playlist;
        fragment.openPlaylist(playlist);
    }
}
