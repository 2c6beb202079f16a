package br.brineren.mp3.musicplayer.fragment;

import br.brineren.mp3.musicplayer.MainActivity;
import unnamed.FragmentCallback;

/**
 * Shows the playlist that the name dialog just made on the home screen
 */
class HomeAddCallback implements FragmentCallback
{
    /**
     * Listener that opened the dialog
     */
    final HomeClickListener listener;


    /**
     * Constructor
     */
    HomeAddCallback(HomeClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onComplete() {
        // The data manager puts the new playlist first.
        MainActivity activity = listener.fragment.activity;
        activity.addToHome(activity.dataManager.getPlaylists().get(0));
    }
}
