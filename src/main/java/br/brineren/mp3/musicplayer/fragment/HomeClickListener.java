/*
 * Home entry click handler. The add entry opens the activity's playlist-name dialog with a
 * HomeAddCallback built from this listener, and any other entry opens the playlist whose id it
 * carries.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.HomeEntryClickListener;
import unnamed.HomeEntry;

/**
 * List view listener
 */
class HomeClickListener implements HomeEntryClickListener
{
    /**
     * Target fragment
     */
    final FragmentHome fragment;


    /**
     * Constructor
     */
    HomeClickListener(FragmentHome fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onEntryClick(HomeEntry entry) {
        if (entry.isAddEntry()) {
            fragment.activity.showPlaylistNameDialog(false, null, new HomeAddCallback(this));
        } else {
            fragment.activity.openPlaylist(entry.getId());
        }
    }
}
