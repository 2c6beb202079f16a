/*
 * load only posts ArtistLoadCallback through MainThreadPoster. showArtists puts artist rows in the
 * base list, with ArtistDataListener taking the taps, and openArtist swaps in one artist's songs
 * under its name.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.R;
import unnamed.Artist;
import unnamed.MainThreadPoster;

/**
 * Artists; one opens its songs
 */
public class FragmentArtist extends SongListFragment
{
    /**
     * Artist whose songs show
     */
    Artist selectedArtist;


    /**
     * Set here because the base onResume runs refreshTask and song rows send their taps to
     * songListener.
     */
    public FragmentArtist() {
        songListener = new ArtistSelectListener(this);
        refreshTask = new ArtistRefresh(this);
    }


    @Override
    void load(View view) {
        MainThreadPoster.getInstance().execute(new ArtistLoadCallback(this));
    }


    void showArtists(ArrayList<Artist> artists) {
        showGroups(artists, new ArtistDataListener(this), R.drawable.ic_menu_artist);
    }


    void openArtist(Artist artist) {
        openGroup(artist.getName(), artist.getSongs());
    }
}
