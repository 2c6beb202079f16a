/*
 * Receives the artist that a click landed on.
 */
package unnamed;

public interface ArtistListener {
    void onArtistClick(Artist artist);
}
