/*
 * Callback that refreshes the playlist fragment and, when built with no entry, opens the last
 * playlist in the fragment's playlists list by its id.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.HomeEntry;
import unnamed.ActionCallback;

/**
 * Fragment callback
 */
class PlaylistRemoveCallback implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;

    /**
     * Item
     */
    final HomeEntry item;


    /**
     * Constructor
     */
    PlaylistRemoveCallback(FragmentPlaylist fragment, HomeEntry item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void execute() {
        fragment.refresh();
        // A null item opens the last entry, for example index 2 when there are three playlists.
        // The list must not be empty here, since that would give index -1.
        if (item == null) {
            fragment.activity.openPlaylist(fragment.playlists.get(fragment.playlists.size() - 1).getId());
        }
    }
}
