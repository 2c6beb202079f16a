/*
 * Callback that calls the favorites fragment's reload method each time it runs, rather than only
 * notifying an adapter as the refresh callbacks do.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ActionCallback;

/**
 * Music loader callback
 */
class FavoriteReloadCallback implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentFavorite fragment;


    /**
     * Constructor
     */
    FavoriteReloadCallback(FragmentFavorite fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        fragment.reload();
    }
}
