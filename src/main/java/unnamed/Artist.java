/*
 * A song group for one artist name, filled with that artist's songs.
 */
package unnamed;

public class Artist extends SongGroup {

    public Artist(String name) {
        super(name);
    }
}
