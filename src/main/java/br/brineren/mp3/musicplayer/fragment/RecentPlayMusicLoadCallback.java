/*
 * Loader callback for the recently played fragment. It shows the activity's loading indicator,
 * loads recently played songs through the data manager in the doInBackground step, then hides the
 * indicator and shows the loaded list.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class RecentPlayMusicLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentRecentPlayMusic fragment;


    /**
     * Constructor
     */
    RecentPlayMusicLoadCallback(FragmentRecentPlayMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        fragment.activity.dataManager.loadRecentPlayed(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        fragment.showSongs(fragment.activity.dataManager.getRecentPlayed());
    }
}
