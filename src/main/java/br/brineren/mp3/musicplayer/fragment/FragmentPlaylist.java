package br.brineren.mp3.musicplayer.fragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.R;
import unnamed.HomeEntry;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * The playlists, each with a menu (play, rename, delete) and opening its songs; with a "type" argument (a
 * playlist id) only that playlist's songs
 */
public class FragmentPlaylist extends SongListFragment
{
    /**
     * The playlists
     */
    ArrayList<HomeEntry> playlists;

    /**
     * Playlist whose songs or menu show
     */
    HomeEntry selectedPlaylist;


    public FragmentPlaylist() {
        songListener = new PlaylistPlayListener(this);
        refreshTask = new PlaylistAdapterRefresh(this);
        extraMenuItem = R.string.song_playlist_remove;
    }


    @Override
    void load(View view) {
        playlists = activity.dataManager.getPlaylists();
        if (!getArguments().containsKey("type")) {
            showGroups(playlists, new PlaylistSelectListener(this), R.drawable.ic_menu_playlist);
            return;
        }
        for (HomeEntry playlist : playlists) {
            if (playlist.getId() == getArguments().getLong("type")) {
                selectedPlaylist = playlist;
                openPlaylist(playlist);
            }
        }
    }


    void openPlaylist(HomeEntry playlist) {
        openGroup(playlist.getName(), playlist.getSongs());
    }


    void showPlaylistMenu(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenu().add(0, 6, 0, R.string.playlist_play);
        popup.getMenu().add(0, 7, 0, R.string.playlist_rename);
        popup.getMenu().add(0, 8, 0, R.string.playlist_delete);
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ArrayList<Song> songs = selectedPlaylist.getSongs();
        switch (item.getItemId()) {
            case 6:
                if (!songs.isEmpty()) {
                    PlayerController.getInstance().setQueue(new ArrayList<>(songs));
                    activity.playTrack(songs.get(0), true, true);
                }
                return true;
            case 7:
                activity.showPlaylistNameDialog(true, selectedPlaylist, this);
                return true;
            case 8:
                activity.dataManager.deletePlaylist(activity, selectedPlaylist);
                activity.removeFromHome(selectedPlaylist);
                new PlaylistRemoveCallback(this, selectedPlaylist).execute();
                return true;
        }
        return super.onMenuItemClick(item);
    }


    /**
     * After a rename: the home rows, the playing queue and the rows follow
     */
    @Override
    public void onComplete() {
        new PlaylistAddCallback(this, selectedPlaylist).execute();
        super.onComplete();
    }


    @Override
    public void refresh() {
        super.refresh();
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Takes the selected song out of the playlist
     */
    @Override
    void onExtraMenuItem() {
        activity.dataManager.removeSongFromPlaylist(activity, selectedSong, selectedPlaylist);
        // The shown rows may be an older list of the same songs.
        songAdapter.getItems().remove(selectedSong);
        new PlaylistEmptyRefresh(this).execute();
    }
}
