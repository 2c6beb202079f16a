/*
 * Shared base for the app's activities. onCreate reads the theme, accent and background choices
 * from PreferenceHelper into colour fields, which subclasses use after calling super.onCreate.
 * Player commands go out as intents to MusicService. A PlaybackListener passed to
 * registerListeners stays registered with ServiceController until onDestroy. Dialogs are kept in
 * activeDialog so releaseResources can dismiss them, and the yes/no dialog holds its action in
 * pendingChoice until handleChoice runs it or drops it.
 */
package br.brineren.mp3.musicplayer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import unnamed.ActionCallback;
import unnamed.FragmentCallback;
import unnamed.HomeEntry;
import unnamed.MusicDataManager;
import unnamed.PlaybackListener;
import unnamed.PlayerController;
import unnamed.PreferenceHelper;
import unnamed.ProgressListener;
import unnamed.ServiceController;
import unnamed.Song;

/**
 * Base of the app's screens: the section model, the colours from the settings, the player actions, the search
 * view and the dialogs.
 */
public abstract class DBFragmentActivity extends AppCompatActivity {

    /**
     * The three section arrays are index-aligned, with eight entries each, from all music at index
     * 0 to favorites at index 7. Section numbers used elsewhere are these indexes plus one, so
     * favorites is 8.
     */
    int[] menuIcons = {R.drawable.ic_menu_all_music, R.drawable.ic_menu_artist, R.drawable.ic_menu_album,
            R.drawable.ic_menu_folder, R.drawable.ic_menu_recent_play, R.drawable.ic_menu_recent_add,
            R.drawable.ic_menu_playlist, R.drawable.ic_menu_favorite};
    int[] menuTitles = {R.string.menu_all_music, R.string.menu_artist, R.string.menu_album, R.string.menu_folder,
            R.string.menu_recent_play, R.string.menu_recent_add, R.string.menu_playlist, R.string.menu_favorite};
    int[] menuSubtitles = {R.string.sub_all_music, R.string.sub_artist, R.string.sub_album, R.string.sub_folder,
            R.string.sub_recent_play, R.string.sub_recent_add, R.string.sub_playlist, R.string.sub_favorite};
    /**
     * This is the same array as menuIcons, not a copy. Its length is the section count that
     * DrawerItemClickListener uses to tell sections apart from the extra drawer rows.
     */
    int[] drawerIcons = menuIcons;
    public MusicDataManager dataManager = MusicDataManager.getInstance();
    public int tintColor;
    public int backgroundColor;
    public int textColor;
    public int highlightColor;
    String positiveLabel;
    String negativeLabel;
    String screenName;
    SearchView searchView;
    Dialog activeDialog;
    InterstitialAd interstitialAd;
    String ratePreferenceKey = "rate_app";
    public String searchQuery;
    Fragment boundFragment;
    private Dialog loadingDialog;
    private PlaybackListener playbackListener;
    /**
     * Only one action can wait at a time: opening a second confirm dialog replaces the first one's
     * action.
     */
    private ActionCallback pendingChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no colour is saved, colorPrimary and colorAccent are used. The action bar takes the
        // theme colour at once.
        highlightColor = PreferenceHelper.getThemeColor(this, getResources().getColor(R.color.colorPrimary));
        tintColor = PreferenceHelper.getAccentColor(this, getResources().getColor(R.color.colorAccent));
        readBackground();
        positiveLabel = getString(R.string.positive_text);
        negativeLabel = getString(R.string.negative_text);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(highlightColor));
    }

    // Option 1 is the dark background, 2 the light one; the text takes the other.
    void readBackground() {
        // Any saved option other than 1 gives the light background.
        boolean dark = PreferenceHelper.getOption(this) == 1;
        backgroundColor = getResources().getColor(dark ? R.color.background_dark : R.color.background_light);
        textColor = getResources().getColor(dark ? R.color.background_light : R.color.background_dark);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only the remembered listener, so the controller stops calling into this finished
        // screen.
        if (playbackListener != null) {
            ServiceController.getInstance().removeListener(playbackListener);
        }
    }

    // Back on the first screen asks before leaving.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the task's root activity asks before leaving; other screens go back as usual.
        // Returning true keeps the system from also handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onLaunchCountReached() {
        // Each call makes a new ad object, and AdLoadedListener receives its load events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        interstitialAd.setAdListener(new AdLoadedListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // textRes -1 keeps the button's own text.
    public void setupIconButton(int viewId, int textRes, int drawableRes, boolean selected) {
        View button = findViewById(viewId);
        button.setBackgroundResource(drawableRes);
        // When textRes isn't -1, the view must be a TextView or the cast fails.
        if (textRes != -1) {
            ((TextView) button).setText(textRes);
        }
        button.setSelected(selected);
    }

    /**
     * Removes the given section fragment, or the last bound one when null, and re-attaches the fragment that its
     * "id_fragment" argument names. Returns false when there is none.
     */
    public boolean popFragment(Fragment fragment) {
        if (fragment == null) {
            fragment = boundFragment;
        }
        if (fragment == null) {
            return false;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tx = manager.beginTransaction();
        tx.remove(fragment);
        // The fragment must carry arguments. When no fragment has the "id_fragment" id, the
        // removal still commits and nothing is re-attached.
        Fragment parent = manager.findFragmentById(fragment.getArguments().getInt("id_fragment"));
        if (parent != null) {
            tx.attach(parent);
        }
        tx.commit();
        // boundFragment is cleared even when a different fragment was passed in.
        boundFragment = null;
        return true;
    }

    public void bindFragment(Fragment fragment) {
        boundFragment = fragment;
    }

    public void sendPlayerAction(String action) {
        // The action string is the package name plus the suffix; for example ".action.STOP"
        // becomes the package name followed by ".action.STOP". MusicService strips the package
        // name off again before comparing.
        startService(new Intent(this, MusicService.class).setAction(getPackageName() + action));
    }

    public void stopPlayback() {
        sendPlayerAction(".action.STOP");
    }

    public void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void setDisplayHomeAsUp(boolean enabled) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        getSupportActionBar().setHomeButtonEnabled(enabled);
    }

    // The volume keys govern the music while this screen shows.
    public void initPlayback() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void registerListeners(PlaybackListener listener) {
        // Remembered for onDestroy; a later call replaces the remembered listener.
        playbackListener = listener;
        ServiceController.getInstance().addListener(listener);
    }

    public void setupSearchView(Menu menu, int itemId, ProgressListener listener) {
        // The menu item's action view must be a support SearchView. The three listeners share the
        // given ProgressListener.
        searchView = (SearchView) menu.findItem(itemId).getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this, listener));
        searchView.setOnCloseListener(new SearchCloseListener(this, listener));
        searchView.setOnSearchClickListener(new SearchClickListener(this, listener));
    }

    // Folds the search view away; the shown matches stay.
    public static void hideSearch(DBFragmentActivity activity) {
        // If setupSearchView hasn't run yet, there is nothing to collapse.
        if (activity.searchView != null) {
            activity.searchView.onActionViewCollapsed();
        }
    }

    // Matches show once a query is typed.
    public void onSearchClick() {
    }

    public void onSearchClose() {
        // The query is cleared before the refresh so that subclasses show the full list again.
        searchQuery = null;
        onTracksRefreshed();
    }

    // Screens with a song list show it again.
    public void onTracksRefreshed() {
    }

    public void releaseResources() {
        // Set to null after dismissing so that a later call doesn't dismiss the same dialog again.
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
        hideLoading();
    }

    public void showLoading() {
        // One progress dialog is built the first time and then reused. hideLoading only dismisses
        // it, so showLoading can show it again.
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setOnKeyListener(new BackKeyListener(this));
            loadingDialog = dialog;
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void removeSong(long id) {
        PlayerController.getInstance().removeSong(id);
    }

    public void showPlaylistNameDialog(boolean isEdit, HomeEntry playlist, FragmentCallback callback) {
        EditText editText = new EditText(this);
        // The playlist is read only when renaming, so it may be null when creating a new playlist.
        if (isEdit) {
            editText.setText(playlist.getName());
        }
        activeDialog = new AlertDialog.Builder(this).setTitle(isEdit ? R.string.playlist_rename : R.string.playlist_new)
                .setView(editText)
                .setPositiveButton(R.string.dialog_ok, new PlaylistNameDialogListener(this, editText, isEdit, playlist, callback))
                .setNegativeButton(R.string.negative_text, new DialogDismissListener(this)).show();
    }

    public void showPlaylistPickDialog(Song song) {
        ArrayList<HomeEntry> playlists = dataManager.getPlaylists();
        // names[i] holds the name of playlists.get(i), so PlaylistPickListener can map the picked
        // index straight back to its playlist. With no playlists, the dialog shows only its
        // buttons.
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).getName();
        }
        activeDialog = new AlertDialog.Builder(this).setTitle(R.string.playlist_add)
                .setItems(names, new PlaylistPickListener(this, song, playlists))
                .setNeutralButton(R.string.playlist_new, new PlaylistDeleteListener(this, song))
                .setNegativeButton(R.string.negative_text, new DialogCancelListener(this)).show();
    }

    public void showRenameSongDialog(Song song, FragmentCallback callback) {
        EditText editText = new EditText(this);
        // The field starts with the current title, so a rename begins from it.
        editText.setText(song.getTitle());
        activeDialog = new AlertDialog.Builder(this).setTitle(R.string.song_rename).setView(editText)
                .setPositiveButton(R.string.dialog_ok, new PlaylistRenameListener(this, editText, song, callback))
                .setNegativeButton(R.string.negative_text, new DialogDismissListener(this)).show();
    }

    // Yes runs the action through handleChoice(1); no drops it.
    public void showConfirmDialog(int messageRes, ActionCallback action) {
        pendingChoice = action;
        activeDialog = new AlertDialog.Builder(this).setMessage(messageRes)
                .setPositiveButton(R.string.dialog_yes, new DialogChoiceListener(this, 1))
                .setNegativeButton(R.string.dialog_no, new DialogChoiceListener(this, 2)).show();
    }

    public void handleChoice(int choice) {
        // The action runs only for choice 1, and it is cleared on every answer, so it runs at most
        // once; for example, choice 2 drops it without running it.
        if (choice == 1 && pendingChoice != null) {
            pendingChoice.execute();
        }
        pendingChoice = null;
    }

    public void showUpgradeDialog() {
        // Yes reaches handleSelection(1) through DialogSelectListener.
        activeDialog = new AlertDialog.Builder(this).setTitle(R.string.menu_upgrade).setMessage(R.string.upgrade_message)
                .setPositiveButton(R.string.dialog_yes, new DialogSelectListener(this, 1))
                .setNegativeButton(R.string.dialog_no, new EmptyDialogClickListener(this)).show();
    }

    // 1 opens the app's store page, where the ad-free upgrade is offered.
    public void handleSelection(int choice) {
        if (choice == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
    }

    public void showRateDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The two TextViews in the custom view, dialog_first and dialog_second, act as extra
        // buttons beside the positive one.
        View buttons = getLayoutInflater().inflate(R.layout.dialog_buttons, null);
        // create() is used instead of show() so the dialog exists before the button listeners that
        // dismiss it are built.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.menu_rate).setMessage(R.string.rate_message)
                .setView(buttons).setPositiveButton(R.string.menu_rate, new RateAppListener(this, preferences)).create();
        dialog.setOnKeyListener(new BackKeyDismissListener(this));
        setupDialogButton(buttons, R.id.dialog_first, R.string.rate_never, new DontShowAgainListener(this, dialog, preferences));
        setupDialogButton(buttons, R.id.dialog_second, R.string.rate_later, new DialogDismissClickListener(this, dialog));
        activeDialog = dialog;
        dialog.show();
    }

    // Until the app is rated, leaving also offers to rate it.
    public void showExitDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.menu_exit).setMessage(R.string.exit_message);
        // Once ratePreferenceKey is true, the plain two-button exit dialog is shown and the rate
        // offer is skipped.
        if (preferences.getBoolean(ratePreferenceKey, false)) {
            activeDialog = builder.setPositiveButton(R.string.menu_exit, new DialogActionListener(this, 2))
                    .setNegativeButton(R.string.exit_stay, new DialogActionListener(this, 1)).show();
            return;
        }
        // Otherwise rating is the positive button and staying the negative one. The two custom
        // buttons get the exit and never-ask listeners, and the never-ask listener also receives
        // the preferences.
        View buttons = getLayoutInflater().inflate(R.layout.dialog_buttons, null);
        AlertDialog dialog = builder.setView(buttons).setPositiveButton(R.string.menu_rate, new RateAppListener(this, preferences))
                .setNegativeButton(R.string.exit_stay, new NoOpDialogListener(this)).create();
        setupDialogButton(buttons, R.id.dialog_first, R.string.menu_exit, new ExitClickListener(this));
        setupDialogButton(buttons, R.id.dialog_second, R.string.exit_never_ask, new ExitAfterSaveListener(this, preferences));
        activeDialog = dialog;
        dialog.show();
    }

    private static void setupDialogButton(View buttons, int id, int textRes, View.OnClickListener listener) {
        // The view must hold a TextView with this id.
        TextView button = buttons.findViewById(id);
        button.setText(textRes);
        button.setOnClickListener(listener);
    }

    public static boolean isNameAvailable(DBFragmentActivity activity, long songId, String name) {
        // The match ignores case and skips the song being renamed, so a song may keep its own
        // title. For example, "Intro" is taken if another song is titled "intro". An empty library
        // always returns true.
        for (Song song : activity.dataManager.getAllSongs()) {
            if (song.getId() != songId && song.getTitle().equalsIgnoreCase(name)) {
                return false;
            }
        }
        return true;
    }
}
