/*
 * Loader callback for the artist fragment. It shows the activity's loading indicator, loads
 * artists through the data manager in the doInBackground step, then hides the indicator and passes
 * the loaded artists to the fragment.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class ArtistLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentArtist fragment;


    /**
     * Constructor
     */
    ArtistLoadCallback(FragmentArtist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        fragment.activity.dataManager.loadArtists(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        fragment.showArtists(fragment.activity.dataManager.getArtists());
    }
}
