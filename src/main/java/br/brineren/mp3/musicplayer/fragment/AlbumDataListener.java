/*
 * Handles an album click by storing the album as the fragment's selected album first and then
 * asking the fragment to open that same album.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.Album;
import unnamed.AlbumListener;

/**
 * Album click listener
 */
class AlbumDataListener implements AlbumListener
{
    /**
     * Target fragment
     */
    final FragmentAlbum fragment;


    /**
     * Constructor
     */
    AlbumDataListener(FragmentAlbum fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAlbumClick(Album data) {
        fragment.selectedAlbum = data;
        fragment.openAlbum(data);
    }
}
