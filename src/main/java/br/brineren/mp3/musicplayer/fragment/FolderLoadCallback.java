/*
 * Loader callback for the folder fragment. It shows the activity's loading indicator, loads
 * folders through the data manager in the doInBackground step, then hides the indicator and gives
 * the loaded folders to the fragment.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class FolderLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentFolder fragment;


    /**
     * Constructor
     */
    FolderLoadCallback(FragmentFolder fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        fragment.activity.dataManager.loadFolders(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        fragment.showFolders(fragment.activity.dataManager.getFolders());
    }
}
