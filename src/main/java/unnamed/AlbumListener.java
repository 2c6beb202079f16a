/*
 * Receives the album that a click landed on.
 */
package unnamed;

public interface AlbumListener {
    void onAlbumClick(Album album);
}
