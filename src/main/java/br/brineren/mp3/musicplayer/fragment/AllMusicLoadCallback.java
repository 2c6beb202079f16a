/*
 * Loader callback for the all-music fragment. It shows the activity's loading indicator, loads
 * every song through the data manager in the doInBackground step, then hides the indicator and
 * hands the data manager's song list to the fragment.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class AllMusicLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentAllMusic fragment;


    /**
     * Constructor
     */
    AllMusicLoadCallback(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        fragment.activity.dataManager.loadAllSongs(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        fragment.showSongs(fragment.activity.dataManager.getAllSongs());
    }
}
