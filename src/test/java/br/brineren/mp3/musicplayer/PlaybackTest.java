/*
 * Drives playback through the bar, the player screen, the equalizer and the service over three
 * Ann/Alb songs of 2, 3 and 4 seconds, with the first main menu entry opened before each test.
 * Taps and clicks are followed by runServices, so intents sent to MusicService are handled before
 * asserting. playing() folds the current title and the player's playing flag into one string, or
 * gives null when there is no player.
 */
package br.brineren.mp3.musicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.time.Duration;

import unnamed.*;

public class PlaybackTest extends AppTest {

    MainActivity main;

    @Before
    public void start() throws IOException {
        wav("Ann", "Alb", "a1", 2);
        wav("Ann", "Alb", "b2", 3);
        wav("Ann", "Alb", "c3", 4);
        registerMedia();
        main = startMain();
        main.onMainMenuSelected(main.dataManager.getMenuItems().get(0));
        idle();
    }

    void tap(int row) {
        ListView list = main.findViewById(R.id.list);
        list.getAdapter().getView(row, null, list).performClick();
        runServices();
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        runServices();
    }

    static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String playing() {
        MediaPlayer player = PlayerController.getInstance().getMediaPlayer();
        return player == null ? null : PlayerController.getInstance().getCurrentSong().getTitle() + player.isPlaying();
    }

    int icon() {
        // Reads which drawable resource the play/pause button was given, to tell the play and
        // pause icons apart.
        return shadowOf(main.findViewById(R.id.playpause_btn).getBackground()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedSongPlaysInBar() {
        tap(1);
        assertEquals("b2true", playing());
        assertEquals("b2Ann", text(main, R.id.track_title) + text(main, R.id.track_artist));
        assertEquals(R.drawable.pausez, icon());
        idleFor(1500);
        // Progress is pushed once a second, so after 1.5 s the last update read 1000 ms of b2's
        // 3000, which shows as 33.
        assertEquals(33, ((SeekBar) main.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void barTogglesStepsAndStopsAtQueueEnd() {
        tap(0);
        click(main, R.id.playpause_btn);
        assertEquals("a1false", playing());
        assertEquals(R.drawable.playz, icon());
        click(main, R.id.playpause_btn);
        click(main, R.id.btn_next_playback);
        assertEquals("b2true", playing());
        click(main, R.id.btn_prev_playback);
        assertEquals("a1true", playing());
        // a1 lasts 2 seconds, so 2.1 s later its completion has moved on to b2.
        idleFor(2100);
        assertEquals("b2", text(main, R.id.track_title));
        // b2 and c3 together take 7 seconds; 7.2 s later the queue has run out and no player is
        // left.
        idleFor(7200);
        assertNull(playing());
        assertEquals(R.drawable.playz, icon());
    }

    @Test
    public void nextFollowsAReloadedList() {
        // Reloading the list and tapping b2 again must leave next working on the current queue, so
        // it reaches c3.
        tap(1);
        main.onMainMenuSelected(main.dataManager.getMenuItems().get(0));
        idle();
        tap(1);
        click(main, R.id.btn_next_playback);
        assertEquals("c3true", playing());
    }

    @Test
    public void queueToggleStartsEmptyQueue() {
        // The library's first song starts with the app, alone in the queue.
        runServices();
        assertEquals("a1true", playing());
        Song c3 = main.dataManager.getAllSongs().get(2);
        main.toggleQueueTrack(c3);
        assertEquals("Added to queue: c3", ShadowToast.getTextOfLatestToast());
        main.toggleQueueTrack(c3);
        assertEquals("Removed from queue: c3", ShadowToast.getTextOfLatestToast());
        // Removing a1, the only queued song, empties the queue; adding c3 to that empty queue then
        // starts it once the service runs.
        main.toggleQueueTrack(main.dataManager.getAllSongs().get(0));
        main.toggleQueueTrack(c3);
        runServices();
        assertEquals("c3true", playing());
    }

    @Test
    public void playerScreenSeeksAndDrivesSamePlayback() {
        tap(1);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.player_bar);
        assertEquals(MusicPlayerActivity.class, shadowOf(shadowOf(main).peekNextStartedActivity()).getIntentClass());
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("b2Ann", text(player, R.id.player_title) + text(player, R.id.player_artist));
        SeekBar seek = player.findViewById(R.id.player_seek);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 1000, true);
        idleFor(1000);
        click(player, R.id.player_play);
        // Seeking to 1000 ms of b2 and playing 1000 ms more before the pause leaves the seek bar
        // at 2000.
        assertEquals(2000, seek.getProgress());
        click(player, R.id.player_next);
        // Next on the player screen changes the shared playback, so the main bar shows c3 as well.
        assertEquals("c3", text(player, R.id.player_title));
        assertEquals("c3", text(main, R.id.track_title));
    }

    /**
     * Shadow equalizer reporting a band level range of -1500 to 1500 millibels.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Implementation
        protected short[] getBandLevelRange() {
            return new short[]{-1500, 1500};
        }
    }

    SeekBar band(int band) {
        shadowOf(main).clickMenuItem(R.id.action_equalizer);
        return (SeekBar) ((ViewGroup) Robolectric.buildActivity(EqualizerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.equalizer_bands)).getChildAt(band * 2 + 1);
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void equalizerBandKeptForNextStart() {
        tap(0);
        SeekBar bar = band(2);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 2100, true);
        click(main, R.id.btn_next_playback);
        // Bar position 2100 on the -1500 to 1500 range maps to level 2100 - 1500 = 600, which must
        // survive the move to the next song.
        assertEquals(600, MusicService.equalizer.getBandLevel((short) 2));
        // A new equalizer screen shows the kept level as 2100 again.
        assertEquals(2100, band(2).getProgress());
    }

    @Test
    public void exitStopsPlaybackAndService() {
        tap(0);
        main.showExitDialog();
        main.activeDialog.findViewById(R.id.dialog_first).performClick();
        // The exit choice takes effect through the service, so a1 still plays until runServices
        // delivers the intent.
        assertEquals("a1true", playing());
        runServices();
        assertNull(playing());
        assertTrue(shadowOf(service).isStoppedBySelf());
        main.releaseResources();
        assertNull(PlayerController.getInstance().getCurrentSong());
    }

    @Test
    public void unreadableSongStopsPlayback() {
        tap(0);
        // The next song's file now fails to open with an IOException, so skipping to it must end
        // playback instead of keeping a1.
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(music, "Ann/Alb/b2.wav").getPath()),
                new IOException("gone"));
        click(main, R.id.btn_next_playback);
        assertNull(playing());
    }
}
