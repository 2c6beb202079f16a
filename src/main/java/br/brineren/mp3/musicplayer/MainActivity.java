/*
 * Runs the music library's main screen: a side drawer and a main menu that swap one section
 * fragment at a time into the content frame, and a bottom now-playing bar. The bar stays in step
 * with the shared PlayerController singleton through the PlaybackListener and ProgressListener
 * callbacks. onCreate has a fixed order: build menu data, set the layout, configure ImageLoader,
 * read the ads flag, bind views, place ads, build the drawer, start playback, register listeners,
 * then restore a song. Sections are identified by integer menu ids that drawer items, main menu
 * items, showFragment and refreshMenuCounts all share. The back key and the home arrow unwind in
 * the same order: search, then a nested sub-page, then the open section.
 */
package br.brineren.mp3.musicplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.brineren.mp3.musicplayer.fragment.FragmentAlbum;
import br.brineren.mp3.musicplayer.fragment.FragmentAllMusic;
import br.brineren.mp3.musicplayer.fragment.FragmentArtist;
import br.brineren.mp3.musicplayer.fragment.FragmentFavorite;
import br.brineren.mp3.musicplayer.fragment.FragmentFolder;
import br.brineren.mp3.musicplayer.fragment.FragmentHome;
import br.brineren.mp3.musicplayer.fragment.FragmentPlaylist;
import br.brineren.mp3.musicplayer.fragment.FragmentRecentAddMusic;
import br.brineren.mp3.musicplayer.fragment.FragmentRecentPlayMusic;
import br.brineren.mp3.musicplayer.fragment.SongListFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ypyproductions.materialdialogs.MaterialDialogBuilder;

import java.util.ArrayList;

import unnamed.PlayerController;
import unnamed.ServiceController;
import unnamed.ImageDownloader;
import unnamed.DrawerItem;
import unnamed.MainMenuItem;
import unnamed.HomeEntry;
import unnamed.Song;
import unnamed.PreferenceHelper;
import unnamed.PlaybackListener;
import unnamed.ProgressListener;
import unnamed.AdsHelper;
import unnamed.MainThreadPoster;
import unnamed.Logger;
import unnamed.ActivityLauncher;
import unnamed.StringUtils;

public class MainActivity extends DBFragmentActivity implements PlaybackListener,
        ProgressListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    private AdView adView;
    private LinearLayout playerBar;
    private LinearLayout drawerItemContainer;
    private Button playPauseButton;
    private Button nextButton;
    private Button prevButton;
    private DrawerLayout drawerLayout;
    private RelativeLayout drawerContainer;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the drawer items in the same order as their views in drawerItemContainer;
     * highlightDrawerItem walks this list to set the selection.
     */
    private ArrayList<DrawerItem> drawerItems = new ArrayList<>();
    private ImageView albumArtView;
    private TextView artistView;
    private TextView titleView;
    /**
     * visibleParams is the player bar's own inflated params, which keep it above the ad footer;
     * hiddenParams pins the bar to the parent bottom when the footer is hidden. initViews must
     * fill both before setupAds picks one.
     */
    private RelativeLayout.LayoutParams visibleParams;
    private RelativeLayout.LayoutParams hiddenParams;
    private SeekBar progressBar;
    private RelativeLayout infoLayout;
    /**
     * Display options for the bar's album art; the rounded variant is public for other screens.
     * Both are built in onCreate and cleared in onDestroy.
     */
    public DisplayImageOptions imageOptions;
    public DisplayImageOptions roundedImageOptions;
    DrawerHelper drawerHelper;

    /**
     * Read from the launching intent's "type" extra, which defaults to true. It only gates the
     * launch counter in setupAds; whether an ad is shown is decided separately by
     * AdsHelper.shouldShowAds.
     */
    private boolean adsEnabled = true;

    /**
     * Builds one MainMenuItem per entry of menuIcons, reading menuTitles, menuSubtitles and the
     * menu_array colors at the same index, so each of those arrays must be at least as long as
     * menuIcons. It only touches dataManager, which is why onCreate can call it before
     * setContentView.
     */
    private void setupMainMenu() {

        ArrayList<MainMenuItem> mainMenus = new ArrayList<>();

        final int length = menuIcons.length;
        int colors[] = getResources().getIntArray(R.array.menu_array);

        for (int i = 0; i < length; i++) {
            // Ids are index plus one, so the first entry is id 1; showFragment, refreshMenuCounts
            // and onTracksLoaded rely on that numbering.
            MainMenuItem menuCell = new MainMenuItem(this, (i + 1), getString(menuTitles[i]), colors[i], menuIcons[i]);
            menuCell.setSubtitle(getString(menuSubtitles[i]));

            mainMenus.add(menuCell);
        }

        dataManager.setMenu(mainMenus);
        refreshMenuCounts();
    }

    private void setupAds() {

        // after three counted launches call onLaunchCountReached, otherwise count this launch
        if (adsEnabled) {
            // Once the stored count reaches 3 it is no longer incremented, so every later launch
            // with adsEnabled calls onLaunchCountReached again. For example, a stored 2 becomes 3
            // on this launch, and the next launch triggers the call.
            if (PreferenceHelper.getOpenCount(this) >= 3)
                onLaunchCountReached();
            else
                PreferenceHelper.setOpenCount(this, (PreferenceHelper.getOpenCount(this) + 1));
        }

        final RelativeLayout footer = findViewById(R.id.ad_footer);

        // set up the ad
        if (AdsHelper.shouldShowAds(this)) {
            // The banner is created in code and added to the footer; onDestroy destroys it when it
            // exists.
            adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);

            footer.addView(adView);

            // load ad request
            adView.loadAd(new AdRequest.Builder().build());

            //set player bar above ads footer
            playerBar.setLayoutParams(visibleParams);
        } else {
            //if ads are disabled then hide footer view
            footer.setVisibility(View.GONE);
            //align player bar to the bottom
            playerBar.setLayoutParams(hiddenParams);
        }
    }

    /**
     * Must run after setContentView and before setupAds, because setupAds reads playerBar and both
     * layout params set here.
     */
    private void initViews() {

        //bottom playback bar
        playerBar = findViewById(R.id.player_bar);
        infoLayout = findViewById(R.id.info_layout);

        // playback buttons
        playPauseButton = findViewById(R.id.playpause_btn);
        nextButton = findViewById(R.id.btn_next_playback);
        prevButton = findViewById(R.id.btn_prev_playback);
        prevButton.setOnClickListener(new PreviousClickListener(this));

        // button icons
        setupIconButton(R.id.btn_next_playback, -1, R.drawable.forward, false);
        setupIconButton(R.id.btn_prev_playback, -1, R.drawable.prev, false);

        playerBar.setOnClickListener(new PlayerBarClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        // now playing info
        titleView = findViewById(R.id.track_title);
        artistView = findViewById(R.id.track_artist);
        albumArtView = findViewById(R.id.album_art);

        progressBar = findViewById(R.id.progress_bar);
        // The casts assume the progress drawable is a LayerDrawable holding a ClipDrawable with id
        // progress_layer; any other drawable fails here. Only the filled layer is tinted with the
        // theme's tintColor.
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        ClipDrawable progressLayer = (ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progress_layer);
        progressLayer.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        //set player bar above ads footer
        visibleParams = (RelativeLayout.LayoutParams) playerBar.getLayoutParams();
        hiddenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.bottom_height));
        hiddenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    final void openPlayer() {
        // show player page
        Intent playerIntent = new Intent(this, MusicPlayerActivity.class);
        // Passes true under the "type" extra to the player screen.
        playerIntent.putExtra("type", true);
        ActivityLauncher.launch(this, R.anim.slide_in_from_bottom, R.anim.nothing, false, playerIntent);
    }

    /**
     * Builds the drawer from drawerIcons, then appends settings, upgrade, rate and exit entries.
     * Their ids continue after the menu ids, so with eight icons they would be 9, 10, 11 and 12.
     * drawerIcons must be no longer than menuTitles, because titles are read by the same index.
     */
    private void setupDrawer() {

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.drawer_status_bar));

        drawerContainer = findViewById(R.id.drawer_container);
        drawerContainer.setBackgroundColor(backgroundColor);
        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        // set the title of the start drawer
        drawerLayout.setDrawerTitle(GravityCompat.START, getString(R.string.shadow_desc));

        // initialize the drawer helper
        drawerHelper = new DrawerHelper(this);
        drawerHelper.setup();

        // drawer toggle in the action bar
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // The toggle receives drawer open and close events so its action bar indicator follows the
        // drawer state.
        drawerLayout.setDrawerListener(drawerToggle);

        // create drawer items
        drawerItemContainer = findViewById(R.id.drawer_item_container);

        final int menusLength = drawerIcons.length;

        for (int i = 0; i < menusLength; i++) {
            DrawerItem drawerItem = new DrawerItem(this, (i + 1), getString(menuTitles[i]), drawerIcons[i]);
            drawerItem.setShowDivider(false);

            addDrawerItem(drawerItem);
        }

        // extra items after the menu entries
        addDrawerItem(new DrawerItem(this, (menusLength + 1), getString(R.string.menu_settings), R.drawable.ic_action_settings));
        DrawerItem upgradeItem = new DrawerItem(this, (menusLength + 2), getString(R.string.menu_upgrade), R.drawable.gem);
        upgradeItem.setShowDivider(true);
        addDrawerItem(upgradeItem);
        DrawerItem rateItem = new DrawerItem(this, (menusLength + 3), getString(R.string.menu_rate), R.drawable.currulez);
        // Rate and exit are marked not selectable, unlike the entries above them.
        rateItem.setSelectable(false);
        addDrawerItem(rateItem);
        DrawerItem exitItem = new DrawerItem(this, (menusLength + 4), getString(R.string.menu_exit), R.drawable.cancelz);
        exitItem.setSelectable(false);
        addDrawerItem(exitItem);
    }

    /**
     * Asks the playlist, artist, album and folder fragments, looked up by their tags in that
     * order, to step back out of a nested page. It stops at the first whose handleBack returns
     * true; it then unlocks the drawer, restores that section's title and returns true. It returns
     * false when none of them handled the step, so callers fall through to popFragment.
     */
    private boolean popSubFragment() {

        boolean skip = false;

        FragmentPlaylist playlistFragment = (FragmentPlaylist) getSupportFragmentManager().findFragmentByTag("TAG_PLAYLIST");
        if (playlistFragment != null && playlistFragment.handleBack()) {
            setDrawerLocked(false);
            getSupportActionBar().setTitle(R.string.menu_playlist);
            skip = true;
        } else {
            FragmentArtist artistFragment = (FragmentArtist) getSupportFragmentManager().findFragmentByTag("TAG_ARTIST");
            if (artistFragment != null && artistFragment.handleBack()) {
                setDrawerLocked(false);
                getSupportActionBar().setTitle(R.string.menu_artist);
                skip = true;
            } else {

                FragmentAlbum albumFragment = (FragmentAlbum) getSupportFragmentManager().findFragmentByTag("TAG_ALBUM");
                if (albumFragment != null && albumFragment.handleBack()) {
                    setDrawerLocked(false);
                    getSupportActionBar().setTitle(R.string.menu_album);
                    skip = true;
                } else {

                    FragmentFolder folderFragment = (FragmentFolder) getSupportFragmentManager().findFragmentByTag("TAG_FOLDER");
                    if (folderFragment != null && folderFragment.handleBack()) {
                        setDrawerLocked(false);
                        getSupportActionBar().setTitle(R.string.menu_folder);
                        skip = true;
                    }
                }
            }
        }

        return skip;
    }

    /**
     * Shows a dialog titled delete_all that lists the delete_all_dialog choices;
     * OptionsDialogListener receives the pick. Colors and labels come from the base activity's
     * theme fields.
     */
    private void showOptionsDialog() {
        MaterialDialogBuilder dialogBuilder = new MaterialDialogBuilder(this);
        dialogBuilder.backgroundColor(backgroundColor);
        dialogBuilder.title(R.string.delete_all);
        dialogBuilder.titleColor(textColor);

        dialogBuilder.items(R.array.delete_all_dialog);
        dialogBuilder.itemColor(textColor);
        dialogBuilder.positiveColor(textColor);
        dialogBuilder.positiveText(R.string.positive_text);

        dialogBuilder.cancelable(true);
        dialogBuilder.labels(positiveLabel, negativeLabel);

        dialogBuilder.callback(new OptionsDialogListener(this));

        dialogBuilder.build().show();
    }

    /**
     * Returns null unless the All Music section is currently added; the tag must match the one
     * used in showFragment case 1.
     */
    final FragmentAllMusic getAllMusicFragment() {
        return (FragmentAllMusic) getSupportFragmentManager().findFragmentByTag("TAG_ALL_MUSIC");
    }

    /**
     * Does nothing for a null song, so the bar keeps whatever it last showed. Otherwise it shows
     * the bar, fills art, title and artist, and resets progress to 0 until the next updateProgress
     * call.
     */
    private void updateNowPlaying(final Song song) {

        if (song != null) {
            //show playback bar
            if (playerBar.getVisibility() != View.VISIBLE) {
                playerBar.setVisibility(View.VISIBLE);
            }

            infoLayout.setBackgroundColor(highlightColor);

            // set album view, if missing set default cover
            Uri albumArt = song.getArtUri();
            if (albumArt != null) {
                // Loads through ImageLoader with imageOptions, which shows default_album_art while
                // loading. Songs without an art Uri get default_cover directly.
                ImageLoader.getInstance().displayImage(albumArt.toString(), albumArtView, imageOptions);
            } else {
                albumArtView.setImageResource(R.drawable.default_cover);
            }

            titleView.setSelected(true);
            // The title is parsed as HTML, so entities and simple markup in tag data render as
            // text formatting.
            titleView.setText(Html.fromHtml(song.getTitle()));
            artistView.setText(song.getArtist());

            //set progress to 0
            progressBar.setProgress(0);

            // redraw the shown section's rows, so that the playing song's mark follows
            if (boundFragment instanceof SongListFragment) {
                ((SongListFragment) boundFragment).notifyPlayingChanged();
            }
        }
    }

    // apply the home fragment to the given transaction
    public void detachHomeFragment(final FragmentTransaction fragmentTransaction) {
        // Detaching keeps the home fragment in the manager but removes its view, so the section
        // added in the same transaction shows in its place. The caller still has to commit.
        FragmentHome homeFragment = (FragmentHome) getSupportFragmentManager().
                findFragmentById(R.id.libraryHome);
        if (homeFragment != null) {
            fragmentTransaction.detach(homeFragment);
        }
    }

    /**
     * Appends to drawerItems and to the container view in the same order and attaches a click
     * listener bound to this item. drawerItemContainer must already be set.
     */
    public void addDrawerItem(final DrawerItem item) {

        drawerItems.add(item);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        drawerItemContainer.addView(item.getView(), params);

        item.setOnClickListener(new DrawerItemClickListener(this, item));
    }

    public void onMainMenuSelected(final MainMenuItem menu) {
        // The item's id goes straight to showFragment, so main menu ids and section ids must
        // agree.
        getSupportActionBar().setTitle(menu.getTitle());
        showFragment(menu.getId());
    }

    // add a playlist to home section on bottom of the main menu
    public void addToHome(final HomeEntry homeEntry) {

        // A null entry, or no home fragment attached, makes this a no-op.
        if (homeEntry != null) {
            FragmentHome homeFragment = (FragmentHome) getSupportFragmentManager()
                    .findFragmentById(R.id.libraryHome);
            if (homeFragment != null) {
                homeFragment.addEntry(homeEntry);
            }
        }
    }

    // play selected track
    public void playTrack(final Song song, final boolean updatePlayer, final boolean openPlayerScreen) {

        // update ui
        updateNowPlaying(song);

        if (updatePlayer) {
            // check if its same song
            boolean isPlayingTrack = false;
            // old playing songs
            Song playingSong = PlayerController.getInstance().getCurrentSong();
            // song must not be null when updatePlayer is true, since its id is read here.
            if (playingSong != null && playingSong.getId() == song.getId()) {
                isPlayingTrack = true;
            }

            Logger.debug(TAG, "=======================>isPlayingTrack=" + isPlayingTrack);

            if (!isPlayingTrack) {
                // a new song is selected
                // The PLAY action is sent only when selectSong reports success. On failure the
                // now-playing bar has still been updated above.
                if (PlayerController.getInstance().selectSong(song)) {
                    sendPlayerAction(".action.PLAY");
                }
            } else {
                // playing same song
                MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
                // An existing MediaPlayer means the same song is already loaded, so it is neither
                // restarted nor paused here.
                if (mediaPlayer != null) {
                    playPauseButton.setBackgroundResource(!mediaPlayer
                            .isPlaying() ? R.drawable.playz : R.drawable.pausez);
                } else {
                    // play same song from start
                    playPauseButton
                            .setBackgroundResource(R.drawable.playz);
                    // With no MediaPlayer, the same song is selected again and started from the
                    // beginning.
                    if (PlayerController.getInstance().selectSong(song)) {
                        sendPlayerAction(".action.PLAY");
                    }
                }
            }

            if (openPlayerScreen) {
                openPlayer();
            }
        }
    }

    // open a selected playlist
    public void openPlaylist(long playlistId) {
        popFragment(null);
        highlightDrawerItem(7);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        FragmentPlaylist fragment = new FragmentPlaylist();
        Bundle args = new Bundle();
        args.putInt("id_fragment", R.id.libraryHome);
        args.putLong("type", playlistId);
        fragment.setArguments(args);
        bindFragment(fragment);
        tx.add(R.id.main_page_content_frame, fragment, "TAG_PLAYLIST");
        detachHomeFragment(tx);
        tx.commit();
    }

    public void removeFromHome(final HomeEntry homeEntry) {
        // Same guards as addToHome: nothing happens for a null entry or a missing home fragment.
        if (homeEntry != null) {

            FragmentHome homeFragment = (FragmentHome) getSupportFragmentManager()
                    .findFragmentById(R.id.libraryHome);
            if (homeFragment != null) {
                homeFragment.removeEntry(homeEntry);
            }
        }
    }

    // a playlist changed (renamed): the home rows show it
    public void updatePlaylist(final HomeEntry homeEntry) {
        refreshHome();
    }

    /**
     * Locking keeps the drawer closed and hides the toggle's drawer indicator, so the home button
     * can act as back. Unlocking restores both.
     */
    public void setDrawerLocked(boolean lock) {
        if (lock) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }

    // updates play button for title bar
    @Override
    public void updatePlayButton(final boolean isPlaying) {

        playPauseButton.setBackgroundResource(!isPlaying ? R.drawable.playz : R.drawable.pausez);

        // sync playback info on bottom playback bar
        updateNowPlaying(PlayerController.getInstance().getCurrentSong());

        refreshMenuCounts();
    }

    /**
     * Adds the song to the queue, or removes it if present; the true result shows queue_added and
     * false shows queue_remove. Emptiness is checked before the toggle because the toggle changes
     * the list. When the queue was empty and the song was added, its first entry starts playing
     * without opening the player screen.
     */
    public void toggleQueueTrack(final Song song) {

        ArrayList<Song> playlist = PlayerController.getInstance().getPlayingList();
        //check playback queue is empty or not
        boolean emptyQueue = (playlist == null || playlist.size() == 0);

        if (PlayerController.getInstance().toggleInQueue(song)) {
            showToast(String.format(getString(R.string.queue_added), Html.fromHtml(song.getTitle())));

            //play this track if queue is empty
            if (emptyQueue) {
                playTrack(PlayerController.getInstance().getPlayingList().get(0), true, false);
            }
        } else {
            showToast(String.format(getString(R.string.queue_remove), Html.fromHtml(song.getTitle())));
        }
    }

    @Override
    public void onQueryChanged(final String query) {
        //update listview with live search query
        if (!StringUtils.isEmpty(query)) {
            // Empty queries are ignored. The work is posted through MainThreadPoster rather than
            // run inside the search view callback.
            MainThreadPoster.getInstance().post(new QueryChangeTask(this, query));
        }
    }

    @Override
    public void onQueryTextSubmit(final String query) {
        //update listview with live search query
        if (!StringUtils.isEmpty(query)) {
            MainThreadPoster.getInstance().post(new QuerySubmitTask(this, query));
        }
    }

    /**
     * Closes the open section, highlights the id, and adds the matching fragment into
     * main_page_content_frame while detaching home. Each tag is what popSubFragment and
     * getAllMusicFragment look it up by. Ids 9 and 10 launch the settings and equalizer activities
     * instead. Ids with no case add nothing, and the transaction is still committed empty.
     */
    public void showFragment(int menuId) {
        popFragment(null);

        //set highlight for this menu
        highlightDrawerItem(menuId);

        Bundle args = null;
        // The activities opened for 9 and 10 take no fragment arguments, so args stays null only
        // for them; every fragment case needs the bundle.
        if (menuId != 9 && menuId != 10) {
            // bind parent fragmentActivity with it's child fragment, in this case main activity id is id_fragment
            args = new Bundle();
            args.putInt("id_fragment", R.id.libraryHome);
        }

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        //load fragment page
        switch (menuId) {
            case 9:
                ActivityLauncher.launch(this, R.anim.slide_in_from_right, R.anim.slide_out_from_left, true, new Intent(this, SettingActivity.class));
                break;
            case 10:
                ActivityLauncher.launch(this, R.anim.slide_in_from_right, R.anim.slide_out_from_left, false, new Intent(this, EqualizerActivity.class));
                break;
            case 1:
                FragmentAllMusic fragment = new FragmentAllMusic();
                args.putInt("id_fragment", R.id.libraryHome);
                fragment.setArguments(args);
                bindFragment(fragment);
                tx.add(R.id.main_page_content_frame, fragment, "TAG_ALL_MUSIC");
                detachHomeFragment(tx);
                break;
            case 2:
                FragmentArtist artistFragment = new FragmentArtist();
                artistFragment.setArguments(args);
                bindFragment(artistFragment);
                tx.add(R.id.main_page_content_frame, artistFragment, "TAG_ARTIST");
                detachHomeFragment(tx);
                break;
            case 3:
                FragmentAlbum albumFragment = new FragmentAlbum();
                albumFragment.setArguments(args);
                bindFragment(albumFragment);
                tx.add(R.id.main_page_content_frame, albumFragment, "TAG_ALBUM");
                detachHomeFragment(tx);
                break;
            case 4:
                FragmentFolder folderFragment = new FragmentFolder();
                folderFragment.setArguments(args);
                bindFragment(folderFragment);
                tx.add(R.id.main_page_content_frame, folderFragment, "TAG_FOLDER");
                detachHomeFragment(tx);
                break;
            case 5:
                FragmentRecentPlayMusic recentPlayFragment = new FragmentRecentPlayMusic();
                recentPlayFragment.setArguments(args);
                bindFragment(recentPlayFragment);
                tx.add(R.id.main_page_content_frame, recentPlayFragment, "TAG_RECENT_PLAY");
                detachHomeFragment(tx);
                break;
            case 6:
                FragmentRecentAddMusic recentAddFragment = new FragmentRecentAddMusic();
                recentAddFragment.setArguments(args);
                bindFragment(recentAddFragment);
                tx.add(R.id.main_page_content_frame, recentAddFragment, "TAG_RECENTLY_ADD");
                detachHomeFragment(tx);
                break;
            case 7:
                FragmentPlaylist playlistFragment = new FragmentPlaylist();
                playlistFragment.setArguments(args);
                bindFragment(playlistFragment);
                tx.add(R.id.main_page_content_frame, playlistFragment, "TAG_PLAYLIST");
                detachHomeFragment(tx);
                break;

            case 8:
                FragmentFavorite favoriteFragment = new FragmentFavorite();
                favoriteFragment.setArguments(args);
                bindFragment(favoriteFragment);
                tx.add(R.id.main_page_content_frame, favoriteFragment, "TAG_FAVORITE");
                detachHomeFragment(tx);
                break;
        }
        tx.commit();
    }

    /**
     * Closes the drawer if it is open, then selects only the item whose id matches. Passing -1
     * clears every selection, since item ids start at 1.
     */
    public void highlightDrawerItem(int menuId) {

        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            drawerLayout.closeDrawer(drawerContainer);
        }

        if (drawerItems != null && drawerItems.size() > 0) {
            for (DrawerItem drawerItem : drawerItems) {
                if (drawerItem.getId() == menuId) {
                    drawerItem.setSelected(true);
                } else {
                    drawerItem.setSelected(false);
                }
            }
        }
    }

    /**
     * Turns elapsed milliseconds into a whole percentage of the current song's duration. For
     * example, 30000 ms of a 120000 ms song gives 0.25, and the bar is set to 25. A zero or
     * negative time, or no current song, leaves the bar as is.
     */
    @Override
    public void updateProgress(final int timeInMilliseconds) {

        // calculate progress percentage
        Song song = PlayerController.getInstance().getCurrentSong();
        if (timeInMilliseconds > 0 && song != null) {
            float progress = (float) timeInMilliseconds / song.getDuration();

            progressBar.setProgress((int) (progress * 100));
        }
    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    public void onPlayerIdle() {
    }

    @Override
    public void onPlayerBuffering() {
    }

    @Override
    public void onPlayerRelease() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggle
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setup menu item here
        setupMainMenu();

        //main screen
        setContentView(R.layout.main_screen);

        //set default title
        getSupportActionBar().setTitle(R.string.title_main_menu);

        PreferenceHelper.setAppRunning(this, true);

        // Create configuration for ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(400, 400) // max width, max height
                .diskCacheExtraOptions(400, 400, null)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new ImageDownloader(this))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .writeDebugLogs()
                .build();

        // Initialize ImageLoader with created configuration. Do it once.
        ImageLoader.getInstance().init(config);

        // Used for the bar's album art: default_album_art while loading, with the view's previous
        // image kept until the new one arrives, and cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_album_art)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Same caching as imageOptions, but it shows default_cover while loading and draws the
        // bitmap through RoundedBitmapDisplayer with the given corner radius.
        roundedImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_cover)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(1000))
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        Intent splashIntent = getIntent();
        if (splashIntent != null) {
            // Must be read before setupAds, which uses it to decide whether this launch is
            // counted.
            adsEnabled = splashIntent.getBooleanExtra("type", true);
        }

        screenName = "MainScreen";

        setDisplayHomeAsUp(true);

        //views
        initViews();

        //setup ads
        setupAds();

        // setup menu drawer
        setupDrawer();
        // Playback is initialised after the views and drawer exist, and before listeners are
        // registered and a song is restored.
        initPlayback();

        //register player listener object
        registerListeners(this);

        //restore the current song if there is one
        Song song = PlayerController.getInstance().getCurrentSong();
        // Restores the bar for the current song. If there is none, the first library song is
        // selected and a PLAY action is sent, as in playTrack, so playback can start on launch.
        if (song != null) {
            playTrack(song, true, false);
        } else {
            //otherwise play first song from lib
            ArrayList<Song> songs = dataManager.getAllSongs();
            if (songs != null && songs.size() > 0) {
                playTrack(songs.get(0), true, false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Wires the search action to this activity, which then receives onQueryChanged and
        // onQueryTextSubmit.
        getMenuInflater().inflate(R.menu.main, menu);

        setupSearchView(menu, R.id.action_search, this);

        return true;
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy; the image options are only cleared
        // afterwards.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
        roundedImageOptions = null;
        imageOptions = null;
    }

    /**
     * The back key first closes an open search, then lets a section step out of a sub-page, then
     * closes the section and returns to the main menu with no highlight and the drawer unlocked.
     * Only when none applied does it go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean skip = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchView != null && !searchView.isIconified()) {
                // With the text cleared first, one press closes the search and brings back the list.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                skip = true;
            } else if (popSubFragment()) {
                skip = true;
            } else if (popFragment(null)) {

                //set highlight for this menu
                highlightDrawerItem(-1);

                //setup drawer
                setDrawerLocked(false);
                getSupportActionBar().setTitle(R.string.title_main_menu);

                skip = true;
            }
        }

        if (!skip) {
            skip = super.onKeyDown(keyCode, event);
        }

        return skip;
    }

    /**
     * The drawer toggle gets the first look. While setDrawerLocked(true) has disabled its
     * indicator, the toggle declines the home tap, so it reaches the android.R.id.home branch.
     * That branch unwinds like the back key, apart from the search step.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean skip = false;
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            skip = true;
        } else {

            int menuId = item.getItemId();
            if (menuId == R.id.action_settings) {
                ActivityLauncher.launch(this, R.anim.slide_in_from_right, R.anim.slide_out_from_left, true, new Intent(this, SettingActivity.class));
                skip = true;
            } else if (menuId == R.id.action_delete) {
                showOptionsDialog();
                skip = true;
            } else if (menuId == R.id.action_equalizer) {
                ActivityLauncher.launch(this, R.anim.slide_in_from_right, R.anim.slide_out_from_left, false, new Intent(this, EqualizerActivity.class));
                skip = true;
            } else if (menuId == android.R.id.home) {

                if (popSubFragment()) {
                    skip = true;
                } else {

                    if (popFragment(null)) {

                        //set highlight for this menu
                        highlightDrawerItem(-1);

                        //setup drawer
                        setDrawerLocked(false);
                        getSupportActionBar().setTitle(R.string.title_main_menu);

                        skip = true;
                    }
                }
            } else if (menuId == R.id.action_search) {
                // Expands the search view; the item counts as handled even when the view is
                // missing.
                if (searchView != null) {
                    searchView.setIconified(false);
                }

                skip = true;
            }

            if (!skip) {
                skip = super.onOptionsItemSelected(item);
            }
        }

        return skip;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        PreferenceHelper.setAppRunning(this, false);

        try {
            MediaPlayer mediaPlayer = PlayerController.getInstance().getMediaPlayer();
            if (mediaPlayer == null) {
                // release music player
                PlayerController.getInstance().release();
                ServiceController.getInstance().release();
                // stop image loader
                ImageLoader.getInstance().stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets counts for ids 1 to 6 only: all songs, artists, albums, folders, recently played (5)
     * and recently added (6). Other ids keep their count. Each item has its own try, so a failing
     * list leaves that item unchanged and the loop continues. The home rows are redrawn
     * afterwards.
     */
    public void refreshMenuCounts() {

        ArrayList<MainMenuItem> menuItems = dataManager.getMenuItems();

        for (MainMenuItem menuItem : menuItems) {

            try {

                if (menuItem.getId() == 1) {
                    menuItem.setCount(dataManager.getAllSongs().size());
                } else if (menuItem.getId() == 2) {
                    menuItem.setCount(dataManager.getArtists().size());
                } else if (menuItem.getId() == 3) {
                    menuItem.setCount(dataManager.getAlbums().size());
                } else if (menuItem.getId() == 4) {
                    menuItem.setCount(dataManager.getFolders().size());
                } else if (menuItem.getId() == 6) {
                    menuItem.setCount(dataManager.getRecentAdded().size());
                } else if (menuItem.getId() == 5) {
                    menuItem.setCount(dataManager.getRecentPlayed().size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // update home items
        refreshHome();
    }

    public void refreshHome() {
        // No-op while no home fragment is attached.
        FragmentHome homeFragment = (FragmentHome) getSupportFragmentManager().findFragmentById(R.id.libraryHome);
        if (homeFragment != null) {
            homeFragment.refresh();
        }
    }

    @Override
    public void onTracksLoaded() {

        // FragmentTransaction.commit is scheduled rather than immediate, so the lookup just below
        // can still return null after showFragment(1). reloadTracks then reaches only an All Music
        // fragment that was already present.
        if (getAllMusicFragment() == null) {
            showFragment(1);
        }

        FragmentAllMusic fragmentAllMusic = getAllMusicFragment();
        if (fragmentAllMusic != null) {
            fragmentAllMusic.reloadTracks();
        }

        // menuTitles[0] is the title of menu id 1, the All Music section opened above.
        getSupportActionBar().setTitle(menuTitles[0]);
    }

    @Override
    public void onTracksRefreshed() {
        // Unlike onTracksLoaded, this never opens the All Music section; it only reloads it if it
        // is showing.
        FragmentAllMusic fragmentAllMusic = getAllMusicFragment();
        if (fragmentAllMusic != null) {
            fragmentAllMusic.reloadTracks();
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Only the button changes to the play icon; the bar keeps the last song's info and
        // progress.
        playPauseButton.setBackgroundResource(R.drawable.playz);
    }
}
