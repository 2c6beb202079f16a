/*
 * Handles a folder click by storing the folder as the fragment's selected folder and then asking
 * the fragment to open it, in that order.
 */
package br.brineren.mp3.musicplayer.fragment;

import unnamed.FolderListener;
import unnamed.Folder;

/**
 * Folder click listener
 */
class FolderDataListener implements FolderListener
{
    /**
     * Target fragment
     */
    final FragmentFolder fragment;


    /**
     * Constructor
     */
    FolderDataListener(FragmentFolder fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFolderClick(Folder data) {
        fragment.selectedFolder = data;
        fragment.openFolder(data);
    }
}
