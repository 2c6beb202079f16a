/*
 * Holds one audio entry's fields behind getters; only the title can change after construction, and
 * the album art location is built from the album id each time rather than stored.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;

/**
 * One audio file of the media store.
 */
public class Song {

    /**
     * Base content URI for album art; getArtUri appends the album id as a path segment, so album
     * id 7 gives this URI followed by "/7".
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private final long id;
    /**
     * Left non-final, unlike the other fields, because setTitle renames the song in place.
     */
    private String title;
    private final String artist;
    private final String album;
    private final long albumId;
    private final long duration;
    private final String path;
    private final long dateAdded;

    public Song(long id, String title, String artist, String album, long albumId, long duration, String path, long dateAdded) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.duration = duration;
        this.path = path;
        this.dateAdded = dateAdded;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public Uri getArtUri() {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }
}
