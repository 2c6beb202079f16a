package unnamed;

import java.util.ArrayList;

/**
 * Songs that share an artist, an album or a folder.
 */
public class SongGroup {

    private final String name;
    private final ArrayList<Song> songs = new ArrayList<>();

    public SongGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }
}
