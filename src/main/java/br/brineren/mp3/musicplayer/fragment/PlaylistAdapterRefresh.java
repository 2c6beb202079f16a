/*
 * Callback that redraws the playlist fragment's song adapter, skipping it while it is null. The
 * playlist adapter is left untouched; PlaylistEmptyRefresh is the callback that covers both.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ActionCallback;

/**
 * Fragment callback
 */
class PlaylistAdapterRefresh implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;


    /**
     * Constructor
     */
    PlaylistAdapterRefresh(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
