package br.brineren.mp3.musicplayer.fragment;

import unnamed.LoadCallback;

/**
 * Music loader callback
 */
class FavoriteLoadCallback implements LoadCallback
{
    /**
     * Target fragment
     */
    final FragmentFavorite fragment;


    /**
     * Constructor
     */
    FavoriteLoadCallback(FragmentFavorite fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPreExecute() {
        // The loading indicator is shown before the background load.
        fragment.activity.showLoading();
    }


    @Override
    public void doInBackground() {
        // Playlists load before favorites. The favorite playlist is read from dataManager after both
        // have loaded.
        fragment.activity.dataManager.loadPlaylists(fragment.activity);
        fragment.activity.dataManager.loadFavorites(fragment.activity);
    }


    @Override
    public void onPostExecute() {
        fragment.activity.hideLoading();
        // The favorite playlist is saved on the fragment even when it is null.
        fragment.favoritePlaylist = fragment.activity.dataManager.getFavoritePlaylist();

        // process list
        if (fragment.favoritePlaylist != null) {
            fragment.showSongs(fragment.favoritePlaylist.getSongs());
        }
    }
}
