/*
 * Robolectric tests drive MainActivity and SettingActivity through menus, drawer entries and
 * dialogs, then check colours, saved preferences, started intents and ad views. The helpers share
 * the `main` field, so a test must assign it before calling delete or drawer. Each click helper
 * idles the looper afterwards, so work the click posts has run before the next assertion. dialog()
 * always means the most recently shown dialog, and the helpers that click inside a dialog act on
 * it.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.drawable.*;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

public class SettingsTest extends AppTest {
    /**
     * Expected colours: picking theme entry 2 must give RED as the highlight colour, and picking
     * accent entry 3 must give GREEN as MainActivity's tint.
     */
    static final int RED = 0xFFE53935, GREEN = 0xFF43A047;
    /**
     * The store page that both the rate and the upgrade dialogs must start as their intent's data.
     */
    static final String STORE = "market://details?id=br.brineren.mp3.musicplayer";
    /**
     * The application context, so the tests read the same default SharedPreferences the app
     * writes.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    MainActivity main;

    int bg(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable, so use it only
        // on views with a solid colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    Dialog dialog() {
        // Gives null when no dialog has been shown; fourthLaunchShowsInterstitialAndBanner relies
        // on that.
        return ShadowDialog.getLatestDialog();
    }

    View content() {
        // The first child of android.R.id.content is the root view passed to setContentView:
        // MaterialDialog's vertical layout, or the interstitial's TextView.
        return ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * MaterialDialog puts its title at child 0 and the list items after it, so item(0) taps the
     * first list entry.
     */
    void item(int i) {
        ((ViewGroup) content()).getChildAt(1 + i).performClick();
        idle();
    }

    /**
     * AlertDialog's BUTTON_* constants are negative, while resource ids are positive, so the sign
     * of id picks a dialog button or a view lookup.
     */
    void tap(int id) {
        (id < 0 ? ((AlertDialog) dialog()).getButton(id) : dialog().findViewById(id)).performClick();
        idle();
    }

    /**
     * Opens the delete dialog from the action bar and taps entry i of its list.
     */
    void delete(int i) {
        shadowOf(main).clickMenuItem(R.id.action_delete);
        item(i);
    }

    /**
     * Taps the index-th child of the drawer; the tests below reach upgrade at 9, rate at 10 and
     * exit at 11.
     */
    void drawer(int index) {
        ((ViewGroup) main.findViewById(R.id.drawer_item_container)).getChildAt(index).performClick();
        idle();
    }

    /**
     * Unset reads as false, so a fresh install counts as not rated.
     */
    boolean rated() {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("rate_app", false);
    }

    @Test
    public void coloursAndOptionShowOnMainAfterRestart() throws Exception {
        wav("Ann", "First", "Song A", 2);
        registerMedia();
        main = startMain();
        // Robolectric records the settings intent without launching it, so the next line builds
        // SettingActivity from it by hand.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView theme = s.findViewById(R.id.theme_colors);
        theme.getChildAt(2).performClick();
        ((GridView) s.findViewById(R.id.accent_colors)).getChildAt(3).performClick();
        idle();
        // Theme entry 2 maps to RED.
        assertEquals(RED, s.highlightColor);
        // Only the picked swatch shows its check mark.
        assertEquals(View.VISIBLE, theme.getChildAt(2).findViewById(R.id.color_check).getVisibility());
        assertEquals(View.GONE, theme.getChildAt(0).findViewById(R.id.color_check).getVisibility());
        s.findViewById(R.id.option_layout).performClick();
        // Entry 1 of the option list is the light choice; the drawer background below proves it
        // after the restart.
        item(1);
        // A second launch must read back the saved theme, accent and option.
        main = startMain();
        assertEquals(RED, bg(main.findViewById(R.id.info_layout)));
        assertEquals(ctx.getColor(R.color.background_light), bg(main.findViewById(R.id.drawer_container)));
        assertEquals(GREEN, main.tintColor);
        s.findViewById(R.id.option_layout).performClick();
        item(0);
        // Entry 0 of the option list sets the label to "Dark".
        assertEquals("Dark", ((TextView) s.findViewById(R.id.option_value)).getText().toString());
    }

    @Test
    public void deleteAllClearsEachItem() throws Exception {
        wav("Ann", "First", "Song A", 2);
        registerMedia();
        main = startMain();
        MusicDataManager data = main.dataManager;
        Song song = data.getAllSongs().get(0);
        data.addRecentPlayed(main, song);
        data.toggleFavorite(main, song);
        data.addPlaylist(main, new HomeEntry(1, "Mix"));
        // The data was changed on the manager directly, so the home rows are rebuilt by hand here.
        main.refreshMenuCounts();
        ViewGroup rows = main.findViewById(R.id.home_rows);
        // Ten rows once the recent song, the favourite and the playlist all exist.
        assertEquals(10, rows.getChildCount());
        // Entry 2 removes one row, leaving 9.
        delete(2);
        assertEquals(9, rows.getChildCount());
        delete(1);
        // Entry 1 takes the song out of the favourites.
        assertFalse(data.isFavorite(song));
        delete(0);
        // Entry 0 brings menu item 4's count to zero.
        assertEquals(0, data.getMenuItems().get(4).getCount());
    }

    @Test
    public void rateLaterNeverAndRate() {
        main = startMain();
        drawer(10);
        tap(R.id.dialog_second);
        // dialog_second closes the dialog without setting the rate flag.
        assertFalse(dialog().isShowing() || rated());
        drawer(10);
        tap(R.id.dialog_first);
        // dialog_first sets the flag and closes the dialog.
        assertTrue(rated() && !dialog().isShowing());
        drawer(10);
        tap(AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the store page even once the flag is set.
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitWithoutAndWithRateFlag() {
        main = startMain();
        drawer(11);
        tap(R.id.dialog_second);
        // From the exit dialog, dialog_second both sets the rate flag and finishes.
        assertTrue(main.isFinishing() && rated());
        main = startMain();
        // Key code 4 is KEYCODE_BACK; with the rate flag already set, back shows a plain exit
        // confirmation.
        main.onKeyDown(4, null);
        tap(AlertDialog.BUTTON_NEGATIVE);
        // The negative button keeps the activity open and closes the dialog.
        assertFalse(main.isFinishing() || dialog().isShowing());
        main.onKeyDown(4, null);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeOpensStorePage() {
        main = startMain();
        drawer(9);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void fourthLaunchShowsInterstitialAndBanner() {
        // The launch below raises the count from 2 to 3; at that count only the banner shows.
        PreferenceHelper.setOpenCount(ctx, 2);
        assertEquals("Ad", ((TextView) ((ViewGroup) startMain().findViewById(R.id.ad_footer)).getChildAt(0)).getText());
        assertEquals(3, PreferenceHelper.getOpenCount(ctx));
        assertNull(dialog());
        // The next launch raises the count again, and this time the interstitial dialog appears.
        startMain();
        assertEquals("Ad", ((TextView) content()).getText());
    }

    @Test
    public void launchWithoutAdsOrNetworkShowsNoAds() {
        PreferenceHelper.setOpenCount(ctx, 3);
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With the extra type=false and no network, MainActivity must show neither the
        // interstitial nor the footer.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", false)).setup().get();
        idle();
        assertNull(dialog());
        assertEquals(View.GONE, main.findViewById(R.id.ad_footer).getVisibility());
        // RelativeLayout.TRUE is -1: with the footer gone, the player bar is pinned to the
        // parent's bottom.
        assertEquals(-1, ((RelativeLayout.LayoutParams) main.findViewById(R.id.player_bar).getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void loadingIgnoresBackCancelClearsAndNoDropsTheAction() {
        main = startMain();
        main.showLoading();
        Dialog loading = dialog();
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The loading dialog ignores back, so it stays open until hideLoading.
        assertTrue(loading.isShowing());
        main.hideLoading();
        main.showPlaylistNameDialog(false, null, null);
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the playlist-name dialog clears activeDialog.
        assertNull(main.activeDialog);
        // The counter is an array because a lambda can only capture an effectively final local.
        final int[] runs = {0};
        main.showConfirmDialog(R.string.dialog_ok, () -> runs[0]++);
        tap(DialogInterface.BUTTON_NEGATIVE);
        main.showConfirmDialog(R.string.dialog_ok, () -> runs[0]++);
        tap(DialogInterface.BUTTON_POSITIVE);
        // The negative button skipped the action and the positive button ran it, so the count is
        // exactly 1.
        assertEquals(1, runs[0]);
    }
}
