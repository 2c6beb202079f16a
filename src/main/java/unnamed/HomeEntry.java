/*
 * Holds a home-screen entry's id, name, stored song ids and resolved songs. The ids are what gets
 * persisted. MusicDataManager fills the songs list from those ids against the current library each
 * time it hands the entry out.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A playlist, the favorites list, or the home screen's entry that adds a playlist.
 */
public class HomeEntry {

    /**
     * Only the add entry uses -1, and the favorites list uses -2, so a stored playlist with either
     * id would be taken for one of them.
     */
    public static final long ADD_ID = -1;

    private final long id;
    private String name;
    private ArrayList<Long> songIds = new ArrayList<>();
    /**
     * Holds whatever was resolved last; it is not kept in step with songIds by this class.
     */
    private ArrayList<Song> songs = new ArrayList<>();

    public HomeEntry(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAddEntry() {
        return id == ADD_ID;
    }

    public ArrayList<Long> getSongIds() {
        return songIds;
    }

    /**
     * Both setters keep the given list itself, so later changes by the caller show here.
     */
    public void setSongIds(ArrayList<Long> songIds) {
        this.songIds = songIds;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public void setSongs(ArrayList<Song> songs) {
        this.songs = songs;
    }
}
