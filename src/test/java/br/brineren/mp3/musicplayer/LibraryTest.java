/*
 * Runs the library screen over LibraryBase's four songs: home rows and drawer open sections,
 * groups list their songs and back walks up, song taps fill the queue and recent lists, an empty
 * folder leaves sections empty, and the queue follows playing-song changes.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.ListView;

import org.junit.Test;

import java.io.IOException;

public class LibraryTest extends LibraryBase {

    @Test
    public void homeMenuCountsAndOpensSection() {
        assertEquals("2", text(row("Artists"), R.id.row_count));
        tap("Albums");
        assertEquals("Albums", title());
    }

    @Test
    public void drawerOpensAndHighlightsSection() {
        // The fourth drawer entry is Folders, whose background must take the highlight color once
        // chosen.
        View folders = ((ViewGroup) main.findViewById(R.id.drawer_item_container)).getChildAt(3);
        folders.performClick();
        idle();
        assertEquals("Folders", title());
        assertEquals(main.highlightColor, ((ColorDrawable) folders.getBackground()).getColor());
    }

    @Test
    public void allMusicListsAndPlaysAll() {
        tap("All Music");
        // Sorted by title, not by the order the songs were added.
        expect("Coffee", "Moon", "Stars", "Sunrise");
        assertEquals("Bob", text(row("Stars"), R.id.row_subtitle));
        main.findViewById(R.id.play_all).performClick();
        playing("Coffee", 4);
    }

    @Test
    public void groupOpensItsSongsAndBackReturns() {
        for (String section : new String[]{"Artists", "Albums", "Folders"}) {
            // Both of Bob's songs are in album Night and folder Bob/Night, so each section's group
            // lists Moon and Stars.
            String group = section.equals("Artists") ? "Bob" : "Night";
            tap(section, group);
            assertEquals(group, title());
            expect("Moon", "Stars");
            back();
            assertEquals(section, title());
            back();
            assertEquals("Library", title());
        }
    }

    @Test
    public void songTapQueuesPlaysAndRecords() {
        tap("All Music", "Sunrise", "Stars");
        playing("Stars", 4);
        back();
        tap("Recently Played");
        // Most recent play first, so Stars comes before Sunrise.
        expect("Stars", "Sunrise");
        back();
        tap("Recently Added");
        // Newest added first, following the modification times set in LibraryBase.
        expect("Stars", "Moon", "Coffee", "Sunrise");
    }

    @Test
    public void emptyFolderShowsEmptyLists() throws IOException {
        music = temp.newFolder("empty");
        registerMedia();
        main = startMain();
        // Each of the first eight home rows is opened in turn and must show the empty view.
        for (int i = 0; i < 8; i++) {
            rows().get(i).performClick();
            idle();
            assertTrue(main.findViewById(R.id.empty).isShown());
            // A touch on the blank section opens no home row under it.
            String section = title();
            View root = main.getWindow().getDecorView();
            for (int action = 0; action < 2; action++) {
                // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, so this is one tap at the
                // screen's centre.
                root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, root.getWidth() / 2f, root.getHeight() / 2f, 0));
            }
            idle();
            assertEquals(section, title());
            back();
        }
    }

    @Test
    public void removingThePlayingSongKeepsTheQueueGoing() {
        tap("All Music", "Moon");
        // Moon is removed while it plays, leaving three of the four songs queued; next must then
        // land on Coffee.
        menu("Moon", "Remove from queue");
        main.findViewById(R.id.btn_next_playback).performClick();
        runServices();
        playing("Coffee", 3);
    }

    @Test
    public void markFollowsThePlayingSong() {
        tap("All Music", "Coffee");
        main.findViewById(R.id.btn_next_playback).performClick();
        runServices();
        idle();
        ListView list = main.findViewById(R.id.list);
        for (int i = 0; i < 2; i++) {
            // After next from Coffee, only the second row, Moon, carries the highlight color.
            assertEquals(i == 1, ((ColorDrawable) list.getChildAt(i).getBackground()).getColor() == main.highlightColor);
        }
    }
}
