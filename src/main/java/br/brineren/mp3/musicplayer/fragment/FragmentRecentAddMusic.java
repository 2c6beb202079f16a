/*
 * The constructor wires the tap listener and redraw task that the base fragment uses from onResume
 * on; load only posts RecentAddMusicLoadCallback through MainThreadPoster.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import unnamed.MainThreadPoster;

/**
 * Recently added songs, newest first
 */
public class FragmentRecentAddMusic extends SongListFragment
{
    public FragmentRecentAddMusic() {
        songListener = new RecentAddMusicSelectListener(this);
        refreshTask = new RecentAddMusicRefresh(this);
    }


    @Override
    void load(View view) {
        MainThreadPoster.getInstance().execute(new RecentAddMusicLoadCallback(this));
    }
}
