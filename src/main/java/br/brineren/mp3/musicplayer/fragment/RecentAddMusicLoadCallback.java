/*
 * Loader callback for the recently added fragment. It shows the activity's loading indicator,
 * loads recently added songs through the data manager in the doInBackground step, then hides the
 * indicator and shows the loaded list.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class RecentAddMusicLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentRecentAddMusic fragment;


    /**
     * Constructor
     */
    RecentAddMusicLoadCallback(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        fragment.activity.dataManager.loadRecentAdded(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        fragment.showSongs(fragment.activity.dataManager.getRecentAdded());
    }
}
