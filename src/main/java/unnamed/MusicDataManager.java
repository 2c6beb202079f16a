/*
 * Keeps the music library in memory behind one shared instance. loadAllSongs reads every row of
 * the media store's audio table, sorts the songs by title, then rebuilds the artist, album and
 * folder groups and the recently added list from them. Playlists, favorites and recently played
 * songs are kept as song ids, stored as JSON arrays in the "music_data" preferences. save rewrites
 * all three together after every change. The getters for these lists resolve the ids against
 * allSongs at call time, so those lists only come back filled once loadAllSongs has run.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.function.Function;

import br.brineren.mp3.musicplayer.DBFragmentActivity;
import br.brineren.mp3.musicplayer.R;

/**
 * The library: songs from the device's media store, the artists, albums and folders built from them, and the
 * playlists, favorites and recently played songs that the app keeps itself.
 */
public class MusicDataManager {

    private static final MusicDataManager INSTANCE = new MusicDataManager();
    private static final Uri SONGS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Read by position in loadAllSongs, so the order here must match the indexes 0 to 7 used
     * there.
     */
    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "album_id", "duration", "_data", "date_added"};

    private ArrayList<MainMenuItem> menuItems = new ArrayList<>();
    /**
     * Title order, and replaced by a new list on reload or delete, so a list a caller already
     * holds keeps its old content.
     */
    private ArrayList<Song> allSongs = new ArrayList<>();
    private ArrayList<Artist> artists = new ArrayList<>();
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<Folder> folders = new ArrayList<>();
    private ArrayList<Song> recentAdded = new ArrayList<>();
    /**
     * Newest first, with each id at most once, because addRecentPlayed removes an id before
     * putting it at the front.
     */
    private ArrayList<Long> recentPlayedIds = new ArrayList<>();
    private ArrayList<HomeEntry> playlists = new ArrayList<>();
    /**
     * Id -2 keeps it apart from the add entry's -1. The object is never replaced; only its id list
     * changes.
     */
    private final HomeEntry favoritePlaylist = new HomeEntry(-2, "");

    public static MusicDataManager getInstance() {
        return INSTANCE;
    }

    public void setMenu(ArrayList<MainMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public ArrayList<MainMenuItem> getMenuItems() {
        return menuItems;
    }

    public void loadAllSongs(Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        // No selection or sort order, so every row goes in. A null cursor leaves the library
        // empty.
        Cursor cursor = context.getContentResolver().query(SONGS, COLUMNS, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            // Indexes follow COLUMNS: 0 id, 1 title, 2 artist, 3 album, 4 album id, 5 duration, 6
            // file path, 7 date added.
            songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getLong(4), cursor.getLong(5), cursor.getString(6), cursor.getLong(7)));
        }
        if (cursor != null) {
            cursor.close();
        }
        // Collections.sort is stable, so songs with equal titles keep the cursor's order.
        Collections.sort(songs, (a, b) -> a.getTitle().compareToIgnoreCase(b.getTitle()));
        allSongs = songs;
        // The lists built from the songs follow them, so their counts match.
        loadArtists(context);
        loadAlbums(context);
        loadFolders(context);
        loadRecentAdded(context);
    }

    public ArrayList<Song> getAllSongs() {
        return allSongs;
    }

    public void loadArtists(Context context) {
        // For example, songs by artist B, A, B in title order give two groups, B first with two
        // songs and A second with one.
        artists = group(Song::getArtist, Artist::new);
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public void loadAlbums(Context context) {
        albums = group(Song::getAlbum, Album::new);
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public void loadFolders(Context context) {
        // The key is the file's parent path, so songs at /music/a.mp3 and /music/b.mp3 land in one
        // "/music" group.
        folders = group(song -> new File(song.getPath()).getParent(), Folder::new);
    }

    public ArrayList<Folder> getFolders() {
        return folders;
    }

    // Newest first.
    public void loadRecentAdded(Context context) {
        ArrayList<Song> songs = new ArrayList<>(allSongs);
        // Works on a copy, so allSongs keeps its title order. Example: dates 100, 300, 200 come
        // out 300, 200, 100.
        Collections.sort(songs, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        recentAdded = songs;
    }

    public ArrayList<Song> getRecentAdded() {
        return recentAdded;
    }

    public void loadRecentPlayed(Context context) {
        // A missing key reads as "[]" and gives an empty list.
        recentPlayedIds = ids(store(context).getString("recent", "[]"));
    }

    // Newest first.
    public ArrayList<Song> getRecentPlayed() {
        // Ids with no song in the current library are skipped.
        return songsOf(recentPlayedIds);
    }

    public void addRecentPlayed(Context context, Song song) {
        // Removing the id first and inserting it at index 0 moves a replayed song to the front
        // instead of listing it twice.
        recentPlayedIds.remove(song.getId());
        recentPlayedIds.add(0, song.getId());
        save(context);
    }

    public void loadPlaylists(Context context) {
        ArrayList<HomeEntry> entries = new ArrayList<>();
        try {
            // Each stored object is shaped like {"id":5,"name":"Road","songs":"[12,40]"}, with the
            // song ids kept as a JSON string inside it.
            JSONArray array = new JSONArray(store(context).getString("playlists", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HomeEntry entry = new HomeEntry(object.getLong("id"), object.getString("name"));
                entry.setSongIds(ids(object.getString("songs")));
                entries.add(entry);
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad object, but the playlists read before it are still
            // kept below.
            e.printStackTrace();
        }
        playlists = entries;
    }

    public ArrayList<HomeEntry> getPlaylists() {
        // Songs are resolved again on every call, so a song missing from the library drops out
        // while its id stays stored.
        for (HomeEntry playlist : playlists) {
            playlist.setSongs(songsOf(playlist.getSongIds()));
        }
        return playlists;
    }

    public void loadFavorites(Context context) {
        favoritePlaylist.setSongIds(ids(store(context).getString("favorites", "[]")));
    }

    public HomeEntry getFavoritePlaylist() {
        favoritePlaylist.setSongs(songsOf(favoritePlaylist.getSongIds()));
        return favoritePlaylist;
    }

    public boolean isFavorite(Song song) {
        return favoritePlaylist.getSongIds().contains(song.getId());
    }

    // Returns whether the song is a favorite now.
    public boolean toggleFavorite(Context context, Song song) {
        // remove returns true when the id was present, so a favorite is turned off and a
        // non-favorite is added and reported true.
        boolean favorite = !favoritePlaylist.getSongIds().remove(song.getId());
        if (favorite) {
            favoritePlaylist.getSongIds().add(song.getId());
        }
        save(context);
        return favorite;
    }

    // No screen lists genres.
    public void readGenres(Context context) {
    }

    // Reads the stored settings once, so the main screen finds them in memory.
    public void readSettings(Context context) {
        PreferenceHelper.getOption(context);
    }

    // The songs whose title or artist holds the query, in any case.
    public ArrayList<Song> searchSongs(String query) {
        // Both sides are lowercased with the default locale. Title and artist are joined by a
        // newline, so "beat" matches the title "Beat It" or an artist holding "beat", but a query
        // cannot match across the two.
        String needle = query.toLowerCase(Locale.getDefault());
        ArrayList<Song> found = new ArrayList<>();
        for (Song song : allSongs) {
            if ((song.getTitle() + "\n" + song.getArtist()).toLowerCase(Locale.getDefault()).contains(needle)) {
                found.add(song);
            }
        }
        return found;
    }

    // The song leaves every list and the media store.
    public void deleteSong(Context context, Song song) {
        // Builds a new list, so a caller holding the old allSongs is left unchanged.
        ArrayList<Song> songs = new ArrayList<>(allSongs);
        songs.remove(song);
        allSongs = songs;
        loadArtists(context);
        loadAlbums(context);
        loadFolders(context);
        loadRecentAdded(context);
        recentPlayedIds.remove(song.getId());
        favoritePlaylist.getSongIds().remove(song.getId());
        for (HomeEntry playlist : playlists) {
            playlist.getSongIds().remove(song.getId());
        }
        save(context);
        // The media store row goes last, after every in-memory list and the stored ids have
        // dropped the song.
        context.getContentResolver().delete(ContentUris.withAppendedId(SONGS, song.getId()), null, null);
    }

    public void addPlaylist(Context context, HomeEntry playlist) {
        // Newest first: the name dialog's callers take index 0 as the playlist just made.
        playlists.add(0, playlist);
        save(context);
    }

    public void renamePlaylist(Context context, HomeEntry playlist, String name) {
        playlist.setName(name);
        save(context);
    }

    public void deletePlaylist(Context context, HomeEntry playlist) {
        // HomeEntry keeps Object's equality, so only the very object held in playlists is removed.
        playlists.remove(playlist);
        save(context);
    }

    public void addSongToPlaylist(DBFragmentActivity activity, Song song, HomeEntry playlist, boolean showMessage, ActionCallback callback) {
        // An id already in the playlist is not added twice.
        if (!playlist.getSongIds().contains(song.getId())) {
            playlist.getSongIds().add(song.getId());
            save(activity);
        }
        // The message and the callback run whether or not the id was new.
        if (showMessage) {
            activity.showToast(activity.getString(R.string.playlist_song_added, song.getTitle(), playlist.getName()));
        }
        if (callback != null) {
            callback.execute();
        }
    }

    public void removeSongFromPlaylist(Context context, Song song, HomeEntry playlist) {
        // Also removes the song from the resolved list, so a list already on screen updates
        // without resolving again.
        playlist.getSongIds().remove(song.getId());
        playlist.getSongs().remove(song);
        save(context);
    }

    public void clearRecentPlayed(Context context) {
        recentPlayedIds.clear();
        save(context);
    }

    public void clearFavorites(Context context) {
        favoritePlaylist.getSongIds().clear();
        save(context);
    }

    public void clearPlaylists(Context context) {
        playlists.clear();
        save(context);
    }

    // The songs by the name that key gives each, in song order.
    private <T extends SongGroup> ArrayList<T> group(Function<Song, String> key, Function<String, T> create) {
        // LinkedHashMap keeps first-seen order, so the groups follow the title order of allSongs.
        LinkedHashMap<String, T> groups = new LinkedHashMap<>();
        for (Song song : allSongs) {
            String name = key.apply(song);
            if (!groups.containsKey(name)) {
                groups.put(name, create.apply(name));
            }
            groups.get(name).getSongs().add(song);
        }
        return new ArrayList<>(groups.values());
    }

    private ArrayList<Song> songsOf(ArrayList<Long> ids) {
        ArrayList<Song> songs = new ArrayList<>();
        // Output follows the order of the ids, not the library, which keeps recent and playlist
        // order.
        for (Long id : ids) {
            for (Song song : allSongs) {
                if (song.getId() == id) {
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("music_data", Context.MODE_PRIVATE);
    }

    /**
     * Bad JSON is printed and gives the ids read before the error, possibly none.
     */
    private static ArrayList<Long> ids(String json) {
        ArrayList<Long> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getLong(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    private void save(Context context) {
        JSONArray lists = new JSONArray();
        try {
            for (HomeEntry playlist : playlists) {
                // The song ids are written as a string, matching the getString read in
                // loadPlaylists.
                lists.put(new JSONObject().put("id", playlist.getId()).put("name", playlist.getName())
                        .put("songs", new JSONArray(playlist.getSongIds()).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three keys go in one edit. apply updates memory at once and writes to disk in the
        // background.
        store(context).edit().putString("playlists", lists.toString())
                .putString("favorites", new JSONArray(favoritePlaylist.getSongIds()).toString())
                .putString("recent", new JSONArray(recentPlayedIds).toString()).apply();
    }
}
