/*
 * Covers playlists, favorites and song menus over LibraryBase's songs. The playlist helper makes
 * an entry whose id is the name's hash, fills it with the ids of the named songs, saves it through
 * the data manager and refreshes home, so tests start from a known set. Calling startMain again
 * checks what was saved.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.*;

import java.util.List;

import unnamed.HomeEntry;
import unnamed.Song;

public class PlaylistTest extends LibraryBase {

    HomeEntry playlist(String name, String... titles) {
        HomeEntry entry = new HomeEntry(name.hashCode(), name);
        main.dataManager.getAllSongs().stream().filter(song -> List.of(titles).contains(song.getTitle()))
                .forEach(song -> entry.getSongIds().add(song.getId()));
        main.dataManager.addPlaylist(main, entry);
        main.refreshHome();
        return entry;
    }

    static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPlaylistNeedsNameAndStays() {
        tap("New playlist");
        // -1 is the dialog's positive button; an empty name is refused with a toast.
        answer("", -1);
        toast("Please enter a name");
        tap("New playlist");
        answer("Road", -1);
        // The new playlist is listed right after the first eight home rows.
        assertEquals("Road", titles().get(8));
        // A fresh main screen reads saved data again, so Road must have been stored.
        main = startMain();
        tap("Playlists");
        expect("Road");
    }

    @Test
    public void playlistOpensFromHome() {
        playlist("Road", "Coffee", "Stars");
        playlist("Empty");
        tap("Empty");
        assertTrue(main.findViewById(R.id.empty).isShown());
        back();
        tap("Road", "Stars");
        // Tapping a playlist song queues only that playlist's two songs.
        playing("Stars", 2);
        back();
        assertEquals("Library", title());
    }

    @Test
    public void playlistMenuPlaysRenamesDeletes() {
        playlist("Road", "Coffee", "Stars");
        playlist("Hills", "Moon");
        tap("Playlists", "Road");
        expect("Coffee", "Stars");
        back();
        menu("Road", "Play");
        // Play queues the playlist's songs and starts with its first, Coffee.
        playing("Coffee", 2);
        menu("Road", "Rename playlist");
        answer("Trip", -1);
        menu("Hills", "Delete playlist");
        expect("Trip");
        back();
        assertEquals(List.of("Trip", "New playlist"), titles().subList(8, 10));
    }

    @Test
    public void songMenuActsAndSurvivesRestart() {
        playlist("Road", "Coffee");
        tap("All Music");
        menu("Moon", "Add to queue");
        toast("Added to queue: Moon");
        menu("Moon", "Remove from queue");
        toast("Removed from queue: Moon");
        menu("Stars", "Add to favorites");
        menu("Sunrise", "Add to playlist");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        menu("Moon", "Add to playlist");
        // -3 is the chooser's neutral button, which leads to a name prompt for a new playlist,
        // answered with Fresh.
        answer(null, -3);
        answer("Fresh", -1);
        back();
        tap("Road");
        main.refreshMenuCounts();
        menu("Coffee", "Remove from playlist");
        expect("Sunrise");
        // Restarting reloads the data, checking that the removal, both additions and the favorite
        // were stored.
        main = startMain();
        tap("Road");
        expect("Sunrise");
        back();
        tap("Fresh");
        expect("Moon");
        back();
        tap("Favorites");
        expect("Stars");
        menu("Stars", "Rename song");
        answer("", -1);
        toast("Please enter a title");
        menu("Stars", "Rename song");
        answer("Comet", -1);
        expect("Comet");
        menu("Comet", "Remove from favorites");
        expect();
    }

    @Test
    public void deleteSongLeavesListsAndStopsIt() {
        HomeEntry road = playlist("Road", "Stars");
        tap("All Music", "Stars");
        shadowOf(main).clearStartedServices();
        menu("Stars", "Delete");
        answer(null, -1);
        assertFalse(stars.exists());
        expect("Coffee", "Moon", "Sunrise");
        assertTrue(road.getSongIds().isEmpty());
        // Deleting the playing song sends an intent whose action ends in .action.STOP; services
        // were cleared first so it is the next one.
        assertTrue(shadowOf(main).getNextStartedService().getAction().endsWith(".action.STOP"));
        back();
        // All Music's count drops from four to three.
        assertEquals("3", text(row("All Music"), R.id.row_count));
    }

    // A file on read-only storage (procfs, even for root) stays, and so does its song.
    @Test
    public void undeletableSongStays() {
        tap("All Music");
        Song s = main.dataManager.getAllSongs().get(2);
        // Keeps the id and title so the menu and list still find Stars; only the path changes.
        main.dataManager.getAllSongs().set(2, new Song(s.getId(), "Stars", "Bob", "Night", 0, 0, "/proc/version", 0));
        menu("Stars", "Delete");
        answer(null, -1);
        toast("The file could not be deleted");
        expect("Coffee", "Moon", "Stars", "Sunrise");
    }
}
