/*
 * Forwards each main menu item click from the home fragment straight to the activity's
 * onMainMenuSelected. It holds no state other than the fragment reference.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.MainMenuListener;
import unnamed.MainMenuItem;

/**
 * Fragment adapter listener
 */
class HomeItemListener implements MainMenuListener
{
    /**
     * Target fragment
     */
    final FragmentHome fragment;


    /**
     * Constructor
     */
    HomeItemListener(FragmentHome fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMenuItemClick(MainMenuItem item) {
        fragment.activity.onMainMenuSelected(item);
    }
}
