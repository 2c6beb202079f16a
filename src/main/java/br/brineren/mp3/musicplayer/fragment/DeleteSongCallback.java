package br.brineren.mp3.musicplayer.fragment;

import java.io.File;

import br.brineren.mp3.musicplayer.R;
import unnamed.ActionCallback;

/**
 * Deletes the song file and its entries
 */
class DeleteSongCallback implements ActionCallback
{
    /**
     * Parent
     */
    final DeleteSongTask parent;

    /**
     * Target file
     */
    final File file;


    /**
     * Constructor
     *
     * @param   parent   Parent
     * @param   file     Target
     */
    DeleteSongCallback(DeleteSongTask parent, File file) {
        this.parent = parent;
        this.file = file;
    }


    @Override
    public void execute() {
        // delete chosen file; one that stays on disk keeps its entries
        if (file.exists() && file.isFile() && !file.delete()) {
            parent.fragment.activity.showToast(R.string.song_delete_failed);
            return;
        }

        // delete from memory
        parent.fragment.activity.dataManager.deleteSong(parent.fragment.activity, parent.fragment.selectedSong);
        // The activity removes the song by id, not by object.
        parent.fragment.activity.removeSong(parent.fragment.selectedSong.getId());

        // refresh
        parent.fragment.songs.remove(parent.fragment.selectedSong);
        // Data lists change here; views are redrawn only on the UI thread.
        parent.fragment.activity.runOnUiThread(new DeleteSongUiUpdate(this));
    }
}
