/*
 * Gives subclass tests a main screen and helpers that find rows by title, tap them, run a row's
 * popup menu item, answer the latest dialog or press back. Each action ends with idle(), so
 * background loading has finished before the next assertion. Rows come from the list view when one
 * is shown, otherwise from the home rows container.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.*;

import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import org.junit.Before;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.stream.*;

import unnamed.PlayerController;

// A user's steps on the main screen over songs added in this order.
public abstract class LibraryBase extends AppTest {

    MainActivity main;
    File stars;

    @Before
    public void start() throws IOException {
        // The stamps (1000, 2000, 3000 ms) fix the order in which songs count as added; Stars
        // keeps its current time, so it is the newest.
        wav("Alice", "Morning", "Sunrise", 1).setLastModified(1000);
        wav("Alice", "Morning", "Coffee", 1).setLastModified(2000);
        wav("Bob", "Night", "Moon", 1).setLastModified(3000);
        stars = wav("Bob", "Night", "Stars", 1);
        registerMedia();
        main = startMain();
    }

    List<View> rows() {
        ListView list = main.findViewById(R.id.list);
        ViewGroup home = main.findViewById(R.id.home_rows);
        // Counts from the adapter when a list is shown, since its rows are built on request with
        // getView; the home screen's rows already exist as child views.
        return IntStream.range(0, list != null ? list.getAdapter().getCount() : home.getChildCount())
                .mapToObj(i -> list != null ? list.getAdapter().getView(i, null, list) : home.getChildAt(i)).toList();
    }

    static String text(View row, int id) {
        return row.<TextView>findViewById(id).getText().toString();
    }

    List<String> titles() {
        return rows().stream().map(row -> text(row, R.id.row_title)).toList();
    }

    void expect(String... titles) {
        assertEquals(List.of(titles), titles());
    }

    View row(String title) {
        // indexOf gives -1 for a missing title, so get throws instead of returning a wrong row.
        return rows().get(titles().indexOf(title));
    }

    void tap(String... titles) {
        for (String title : titles) {
            row(title).performClick();
            idle();
        }
    }

    void back() {
        // Key code 4 is KEYCODE_BACK, passed straight to the activity's handler with no event
        // object.
        main.onKeyDown(4, null);
        idle();
    }

    String title() {
        return main.getSupportActionBar().getTitle().toString();
    }

    static void playing(String title, int queued) {
        assertEquals(title, PlayerController.getInstance().getCurrentSong().getTitle());
        assertEquals(queued, PlayerController.getInstance().getPlayingList().size());
    }

    void menu(String title, String item) {
        row(title).findViewById(R.id.row_menu).performClick();
        Menu items = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Runs every item whose title matches; a title not in the menu runs nothing and raises no
        // error.
        for (int i = 0; i < items.size(); i++) {
            if (items.getItem(i).getTitle().equals(item)) {
                items.performIdentifierAction(items.getItem(i).getItemId(), 0);
            }
        }
        idle();
    }

    // Types into the latest dialog (text not null) and presses a button: -1 yes, -3 neutral.
    void answer(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.getCurrentFocus()).setText(text);
        }
        dialog.getButton(button).performClick();
        idle();
    }
}
