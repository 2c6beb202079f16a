package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import unnamed.HomeEntry;
import unnamed.MainThreadPoster;

/**
 * Songs marked favorite; the list follows the marks
 */
public class FragmentFavorite extends SongListFragment
{
    /**
     * The favorites list
     */
    HomeEntry favoritePlaylist;


    public FragmentFavorite() {
        songListener = new FavoriteSelectListener(this);
        refreshTask = new FavoriteRefresh(this);
    }


    @Override
    void load(View view) {
        MainThreadPoster.getInstance().execute(new FavoriteLoadCallback(this));
    }


    /**
     * Reads the marks again, after a song was marked, unmarked or renamed
     */
    @Override
    public void refresh() {
        MainThreadPoster.getInstance().post(new FavoriteReloadCallback(this));
    }


    void reload() {
        favoritePlaylist = activity.dataManager.getFavoritePlaylist();
        showSongs(favoritePlaylist.getSongs());
    }
}
