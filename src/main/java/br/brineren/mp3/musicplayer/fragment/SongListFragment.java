package br.brineren.mp3.musicplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.MainActivity;
import br.brineren.mp3.musicplayer.R;
import unnamed.ActionCallback;
import unnamed.FragmentCallback;
import unnamed.MainThreadPoster;
import unnamed.PlayerController;
import unnamed.Song;
import unnamed.SongListener;

/**
 * Base of the sections: one list that shows songs, or groups (playlists, artists, albums, folders) whose rows
 * open their songs in the same list; and the song menu. A finished rename dialog redraws the rows.
 */
public abstract class SongListFragment extends Fragment implements FragmentCallback, PopupMenu.OnMenuItemClickListener
{
    /**
     * Owner screen
     */
    public MainActivity activity;

    /**
     * Adapter of the shown songs
     */
    SongAdapter songAdapter;

    /**
     * Adapter of the group rows, when the section has groups
     */
    PlaylistAdapter playlistAdapter;

    /**
     * Song whose menu is open
     */
    Song selectedSong;

    /**
     * Gets the song row taps; each section sets its own
     */
    SongListener songListener;

    /**
     * Redraws the song rows; each section sets its own
     */
    ActionCallback refreshTask;

    /**
     * Title of the section's own song menu item, 0 for none
     */
    int extraMenuItem;

    /**
     * The list
     */
    ListView listView;

    /**
     * Shown instead of an empty list
     */
    View emptyView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Opaque and clickable, so the home menu neither shows through nor takes its touches.
        view.setBackgroundColor(activity.backgroundColor);
        view.setClickable(true);
        listView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty);
        ((TextView) emptyView).setTextColor(activity.textColor);
        listView.setEmptyView(emptyView);
        load(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The playing song may have changed while another screen showed.
        refreshTask.execute();
    }


    /**
     * Loads the section's data and shows it
     */
    abstract void load(View view);


    void showSongs(ArrayList<Song> songs) {
        songAdapter = new SongAdapter(activity, songs, songListener);
        listView.setAdapter(songAdapter);
    }


    /**
     * Shows group rows with the section's icon; taps go to the listener
     */
    void showGroups(ArrayList<?> groups, Object listener, int icon) {
        playlistAdapter = new PlaylistAdapter(activity, groups, listener, icon);
        listView.setAdapter(playlistAdapter);
    }


    /**
     * Shows a group's songs under its name; the drawer stays shut until Back
     */
    void openGroup(String name, ArrayList<Song> songs) {
        activity.getSupportActionBar().setTitle(name);
        activity.setDrawerLocked(true);
        showSongs(songs);
    }


    /**
     * Goes back from a group's songs to the groups; false when the groups (or no groups) show
     */
    public boolean handleBack() {
        if (playlistAdapter == null || listView.getAdapter() == playlistAdapter) {
            return false;
        }
        listView.setAdapter(playlistAdapter);
        return true;
    }


    public void refresh() {
        refreshTask.execute();
    }


    /**
     * The row of the playing song is highlighted
     */
    public void notifyPlayingChanged() {
        MainThreadPoster.getInstance().post(refreshTask);
    }


    public void showSongMenu(View view) {
        boolean queued = PlayerController.getInstance().find(selectedSong.getId()) != null;
        PopupMenu popup = new PopupMenu(activity, view);
        Menu menu = popup.getMenu();
        menu.add(0, 1, 0, queued ? R.string.song_queue_remove : R.string.song_queue_add);
        menu.add(0, 2, 0, R.string.playlist_add);
        menu.add(0, 3, 0, activity.dataManager.isFavorite(selectedSong) ? R.string.song_unfavorite : R.string.song_favorite);
        menu.add(0, 4, 0, R.string.song_rename);
        if (extraMenuItem != 0) {
            menu.add(0, 5, 0, extraMenuItem);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                activity.toggleQueueTrack(selectedSong);
                break;
            case 2:
                activity.showPlaylistPickDialog(selectedSong);
                break;
            case 3:
                activity.dataManager.toggleFavorite(activity, selectedSong);
                refresh();
                break;
            case 4:
                activity.showRenameSongDialog(selectedSong, this);
                break;
            default:
                onExtraMenuItem();
        }
        return true;
    }


    /**
     * The section's own song menu item was picked
     */
    void onExtraMenuItem() {
    }


    @Override
    public void onComplete() {
        refresh();
    }
}
