/*
 * Callback that passes a playlist entry to the activity's updatePlaylist and to the
 * ServiceController singleton, in that order, then redraws the fragment's playlist adapter.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ServiceController;
import unnamed.HomeEntry;
import unnamed.ActionCallback;

/**
 * Fragment callback
 */
class PlaylistAddCallback implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentPlaylist fragment;

    /**
     * Target entry
     */
    final HomeEntry item;


    /**
     * Constructor
     */
    PlaylistAddCallback(FragmentPlaylist fragment, HomeEntry item) {
        this.fragment = fragment;
        this.item = item;
    }


    @Override
    public void execute() {
        fragment.activity.updatePlaylist(item);
        ServiceController.getInstance().updatePlaylist(fragment.activity, item);
        // The playlist adapter may not exist yet, so a null adapter only skips the redraw while
        // the two update calls above still run.
        if (fragment.playlistAdapter != null) {
            fragment.playlistAdapter.notifyDataSetChanged();
        }
    }
}
