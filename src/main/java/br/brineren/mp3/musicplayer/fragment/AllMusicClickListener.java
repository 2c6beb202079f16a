package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

/**
 * Button click listener forwarding to the fragment
 */
class AllMusicClickListener implements View.OnClickListener
{
    /**
     * Target fragment
     */
    final FragmentAllMusic fragment;


    /**
     * Constructor
     */
    AllMusicClickListener(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // Every click goes to the same handler; the clicked view is ignored.
        fragment.onButtonClick();
    }
}
