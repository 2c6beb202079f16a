/*
 * Handles an artist click by recording the artist as the fragment's selected artist and then
 * asking the fragment to open it, so the selection is set before opening.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.ArtistListener;
import unnamed.Artist;

/**
 * Artist click listener
 */
class ArtistDataListener implements ArtistListener
{
    /**
     * Target fragment
     */
    final FragmentArtist fragment;


    /**
     * Constructor
     */
    ArtistDataListener(FragmentArtist fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onArtistClick(Artist data) {
        fragment.selectedArtist = data;
        fragment.openArtist(data);
    }
}
