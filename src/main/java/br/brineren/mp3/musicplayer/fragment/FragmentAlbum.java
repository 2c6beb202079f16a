package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import br.brineren.mp3.musicplayer.R;
import unnamed.Album;

/**
 * Albums, as the splash loaded them; one opens its songs
 */
public class FragmentAlbum extends SongListFragment
{
    /**
     * Album whose songs show
     */
    Album selectedAlbum;


    public FragmentAlbum() {
        songListener = new AlbumSelectListener(this);
        refreshTask = new AlbumRefresh(this);
    }


    @Override
    void load(View view) {
        showGroups(activity.dataManager.getAlbums(), new AlbumDataListener(this), R.drawable.ic_menu_album);
    }


    void openAlbum(Album album) {
        openGroup(album.getName(), album.getSongs());
    }
}
