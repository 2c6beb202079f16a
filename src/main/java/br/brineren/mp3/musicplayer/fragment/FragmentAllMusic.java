package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.R;
import unnamed.MainThreadPoster;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * All Music: every song, or the search matches while a search is on; a button plays them all
 */
public class FragmentAllMusic extends SongListFragment
{
    /**
     * Shown songs
     */
    ArrayList<Song> songs;

    /**
     * Shown while the songs reload
     */
    View loadingView;


    public FragmentAllMusic() {
        songListener = new AllMusicSelectListener(this);
        refreshTask = new AllMusicRefresh(this);
        extraMenuItem = R.string.song_delete;
    }


    @Override
    void load(View view) {
        loadingView = view.findViewById(R.id.loading);
        View button = view.findViewById(R.id.play_all);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new AllMusicClickListener(this));
        MainThreadPoster.getInstance().execute(new AllMusicLoadCallback(this));
    }


    /**
     * While a search is on, its matches show instead of the given songs
     */
    @Override
    void showSongs(ArrayList<Song> list) {
        songs = activity.searchQuery == null ? list : activity.dataManager.searchSongs(activity.searchQuery);
        super.showSongs(songs);
    }


    /**
     * Shows the songs again, for a changed search
     */
    public void reloadTracks() {
        loadingView.setVisibility(View.VISIBLE);
        listView.post(new AllMusicHideLoadingTask(this, activity.dataManager.getAllSongs()));
    }


    /**
     * The search ends with the list that shows it
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.searchQuery = null;
    }


    /**
     * Plays the shown songs from the first
     */
    void onButtonClick() {
        if (!songs.isEmpty()) {
            PlayerController.getInstance().setQueue(new ArrayList<>(songs));
            activity.playTrack(songs.get(0), true, true);
        }
    }


    @Override
    void onExtraMenuItem() {
        activity.showConfirmDialog(R.string.song_delete_confirm, new DeleteSongTask(this));
    }
}
