/*
 * A song group for one folder path, filled with the songs stored in it.
 */
package unnamed;

public class Folder extends SongGroup {

    public Folder(String name) {
        super(name);
    }
}
