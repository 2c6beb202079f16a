/*
 * Checks the main screen's search over three songs. type opens the search view, sets the query,
 * submitting it or not, and idles; list() finds the All Music fragment's list by tag and gives
 * null while that fragment is absent. Matching covers title and artist regardless of case.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

public class SearchTest extends AppTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        wav("Ana", "Sol", "Manha", 3);
        wav("Ana", "Sol", "Tarde", 3);
        wav("Bruno", "Lua", "Noite", 3);
        registerMedia();
        main = startMain();
    }

    private void type(String query, boolean submit) {
        main.searchView.setIconified(false);
        main.searchView.setQuery(query, submit);
        idle();
    }

    private ListView list() {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("TAG_ALL_MUSIC");
        return fragment == null ? null : (ListView) fragment.getView().findViewById(R.id.list);
    }

    @Test
    public void typingShowsTheSongsWhoseTitleOrArtistMatch() {
        // "ana" matches artist Ana's two songs, "OITE" matches the title Noite despite case, and
        // "zzz" matches nothing, so the empty view shows.
        type("ana", false);
        assertEquals(2, list().getCount());
        type("OITE", false);
        assertEquals(1, list().getCount());
        type("zzz", false);
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, ((View) list().getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anEmptyQueryChangesNothing() {
        type("", false);
        // An empty query on the home screen opens no list at all.
        assertNull(list());
        type("noite", false);
        type("", false);
        // Clearing the text afterwards keeps the earlier single match.
        assertEquals(1, list().getCount());
    }

    @Test
    public void submittingHidesTheSearchAndKeepsTheMatches() {
        type("tarde", true);
        assertTrue(main.searchView.isIconified());
        assertEquals(1, list().getCount());
        // Leaving the list ends the search.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.showFragment(1);
        idle();
        // Reopening the list with showFragment(1) shows all three songs again.
        assertEquals(3, list().getCount());
    }

    @Test
    public void closingOrBackBringsBackTheWholeList() {
        type("bruno", false);
        assertEquals(1, list().getCount());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // Back both closes the search view and restores all three songs.
        assertTrue(main.searchView.isIconified());
        assertEquals(3, list().getCount());
    }
}
