package br.brineren.mp3.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.parse.Parse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import media.MediaStoreProvider;
import unnamed.LoadCallback;
import unnamed.MainThreadPoster;
import unnamed.PlayerController;
import unnamed.ServiceController;

/**
 * Does the host's part for the tests: a music folder in the media store, the splash run through to the main
 * screen, and the services that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File music;
    protected MusicService service;

    @Before
    public void setUpHost() throws IOException {
        music = temp.newFolder("music");
        // Nothing leaves this machine: HTTP goes to a closed local port unless a test points it at its server
        // (or a run at the port of -Dserver=PORT, see README).
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", System.getProperty("server", "9"));
    }

    @After
    public void tearDownHost() throws ReflectiveOperationException {
        PlayerController.getInstance().release();
        ServiceController.getInstance().release();
        // Each run of the app is a new process: Parse's set-up (kept in statics) goes with it.
        // Its offline queue is dropped first, as destroying it fails under Robolectric.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    // An 8 kHz, 8-bit mono WAV file at music/artist/album/title.wav.
    protected File wav(String artist, String album, String title, int seconds) throws IOException {
        File file = new File(music, artist + "/" + album + "/" + title + ".wav");
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            int size = seconds * 8000;
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + size));
            out.writeBytes("WAVEfmt ");
            out.write(new byte[]{16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, 0x40, 0x1f, 0, 0, 1, 0, 8, 0});
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(size));
            out.write(new byte[size]);
        }
        return file;
    }

    protected void registerMedia() {
        MediaStoreProvider.root = music;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        tellDurations(music);
    }

    private static void tellDurations(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                tellDurations(file);
            } else {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo((int) MediaStoreProvider.duration(file), 0));
            }
        }
    }

    protected SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idle();
        return splash;
    }

    protected MainActivity startMain() {
        Intent next = shadowOf(startSplash()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    // Runs the main looper until the background runner has finished what it was given, twice over, so that
    // work the first round queued is done too.
    protected void idle() {
        drain();
        drain();
    }

    private void drain() {
        final boolean[] done = {false};
        MainThreadPoster.getInstance().execute(new LoadCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void doInBackground() {
            }

            @Override
            public void onPostExecute() {
                done[0] = true;
            }
        });
        while (!done[0]) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(MusicService.class, intent).create().get();
            }
            service.onStartCommand(intent, 0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
