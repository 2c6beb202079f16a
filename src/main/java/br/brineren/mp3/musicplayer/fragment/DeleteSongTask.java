/*
 * Starts deleting the fragment's selected song. It builds a File from that song's stored path and
 * posts a DeleteSongCallback carrying it to the MainThreadPoster instance, which removes the file
 * and the song's entries.
 */
package br.brineren.mp3.musicplayer.fragment;

import java.io.File;

import unnamed.ActionCallback;
import unnamed.MainThreadPoster;

/**
 * Song delete callback
 */
class DeleteSongTask implements ActionCallback
{
    /**
     * Target fragment
     */
    final FragmentAllMusic fragment;


    /**
     * Constructor
     */
    DeleteSongTask(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }


    @Override
    public void execute() {
        File file = new File(fragment.selectedSong.getPath());
        MainThreadPoster.getInstance().post(new DeleteSongCallback(this, file));
    }
}
