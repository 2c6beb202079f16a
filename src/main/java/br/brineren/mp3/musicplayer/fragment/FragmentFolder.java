/*
 * load only posts FolderLoadCallback through MainThreadPoster. showFolders lists the folders with
 * FolderDataListener taking the taps, and openFolder swaps in one folder's songs in the same list.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import br.brineren.mp3.musicplayer.R;
import unnamed.Folder;
import unnamed.MainThreadPoster;

/**
 * Folders that hold songs; one opens its songs
 */
public class FragmentFolder extends SongListFragment
{
    /**
     * Folder whose songs show
     */
    Folder selectedFolder;


    public FragmentFolder() {
        songListener = new FolderSelectListener(this);
        refreshTask = new FolderRefresh(this);
    }


    @Override
    void load(View view) {
        MainThreadPoster.getInstance().execute(new FolderLoadCallback(this));
    }


    void showFolders(ArrayList<Folder> folders) {
        showGroups(folders, new FolderDataListener(this), R.drawable.ic_menu_folder);
    }


    void openFolder(Folder folder) {
        // The folder name is a path, so only its last segment becomes the title; for example,
        // /sdcard/Music/Rock gives Rock.
        openGroup(new File(folder.getName()).getName(), folder.getSongs());
    }
}
