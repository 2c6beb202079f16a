/*
 * Callback that redraws the artist fragment's song list by notifying its song adapter, and does
 * nothing when that adapter is still null.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ActionCallback;

/**
 * Refresh fragment list
 */
class ArtistRefresh implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentArtist fragment;


    /**
     * Constructor
     */
    ArtistRefresh(FragmentArtist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
