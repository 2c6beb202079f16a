/*
 * A song group for one album name, filled with that album's songs.
 */
package unnamed;

public class Album extends SongGroup {

    public Album(String name) {
        super(name);
    }
}
