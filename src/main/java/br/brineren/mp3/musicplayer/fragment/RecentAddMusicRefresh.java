/*
 * Callback that redraws the recently added fragment's song list by notifying its song adapter, and
 * does nothing when that adapter has not been created yet.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ActionCallback;

/**
 * Refresh fragment list
 */
class RecentAddMusicRefresh implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentRecentAddMusic fragment;


    /**
     * Constructor
     */
    RecentAddMusicRefresh(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
