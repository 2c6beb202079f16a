/*
 * The constructor wires the tap listener and redraw task that the base fragment uses from onResume
 * on; load only posts RecentPlayMusicLoadCallback through MainThreadPoster.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import unnamed.MainThreadPoster;

/**
 * Recently played songs, newest first
 */
public class FragmentRecentPlayMusic extends SongListFragment
{
    public FragmentRecentPlayMusic() {
        songListener = new RecentPlayMusicSelectListener(this);
        refreshTask = new RecentPlayMusicRefresh(this);
    }


    @Override
    void load(View view) {
        MainThreadPoster.getInstance().execute(new RecentPlayMusicLoadCallback(this));
    }
}
