/*
 * Robolectric tests cover the splash flow: a delay with a progress bar, then MainActivity; an info
 * text fetched over HTTP that can open a web page; the Parse installation save; and Parse push
 * notifications with or without a picture. serve writes files into the temporary folder and starts
 * a single ParseServer, which answers GETs from those files and records POSTs. Its port goes into
 * http.proxyPort, so the app's HTTP reaches that server. stopServer shuts it down after each test.
 */
package br.brineren.mp3.musicplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import parse.ParseServer;
import unnamed.PreferenceHelper;

public class SplashTest extends AppTest {

    /**
     * A host that is never resolved directly; the proxied request reaches the local server, which
     * serves files by path.
     */
    private static final String URL = "http://www.app-info.example/";
    private ParseServer server;

    // The stand-in serves `content` at `name` and takes the app's HTTP.
    private void serve(String name, byte[] content) throws IOException {
        File file = new File(temp.getRoot(), name);
        // Creates the parent folders, so nested names such as the info page's path can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        if (server == null) {
            // Port 0 lets the system pick a free port, which is then read back for the proxy
            // setting.
            server = new ParseServer(0, temp.getRoot());
            System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
        }
    }

    private void info(String text) throws IOException {
        // The splash reads the text as a title, optionally followed by "|" and a link.
        serve("apps-divulga/index.html", text.getBytes());
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server at once; server is null when the test served nothing.
            server.server.stop(0);
        }
    }

    private static Intent assertMain(SplashActivity splash) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next one, or
        // null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static SplashActivity answer(SplashActivity splash, int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    // The info server (AppTest's closed port) is unreachable.
    @Test
    public void splashShowsLoadingThenMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.1 s the progress bar shows and nothing has been started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        Intent next = assertMain(splash);
        // The splash always passes type=true, which MainActivity treats differently from the
        // type=false launch in SettingsTest.
        assertTrue(next.getBooleanExtra("type", false));
        // Checks that MainActivity can launch from exactly this intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void cancelledAnimationGoesOnOnce() {
        int[] done = {0};
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new SplashAnimatorListener(null, () -> done[0]++));
        animator.start();
        // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd, so the listener
        // must run its callback only once across both.
        animator.cancel();
        assertEquals(1, done[0]);
    }

    @Test
    public void infoLinkOpensPageThenMainScreen() throws IOException {
        info("News|" + URL);
        SplashActivity splash = answer(startSplash(), AlertDialog.BUTTON_POSITIVE);
        ShowUrlActivity show = Robolectric.buildActivity(ShowUrlActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView web = show.findViewById(R.id.show_url_web);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The progress bar stays until the WebViewClient reports the page finished.
        assertEquals(View.VISIBLE, show.progressBar.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertEquals(View.GONE, show.progressBar.getVisibility());

        assertNull(shadowOf(splash).getNextStartedActivity());
        // MainActivity starts only when the splash comes back from the web page.
        splash.onRestart();
        assertMain(splash);
    }

    @Test
    public void infoWithoutLinkOrNoGoesOn() throws IOException {
        info("News");
        // Without a link, the positive button goes straight on to MainActivity.
        assertMain(answer(startSplash(), AlertDialog.BUTTON_POSITIVE));
        info("News|" + URL);
        // With a link, the negative button skips the page.
        assertMain(answer(startSplash(), AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void installationReachesParseServerThenOnDataPosted() throws Exception {
        // An empty info text shows no dialog, so only the installation save happens in the
        // background.
        info("");
        startSplash();
        // The save runs on another thread: up to 100 polls of 50 ms, which is 5 s, idling the main
        // looper each time so callbacks are delivered.
        for (int i = 0; i < 100 && !saved(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(saved());
    }

    private static boolean saved() {
        // ParseServer numbers objects by its post count, so the first save returns obj1.
        return ShadowLog.getLogsForTag(SplashActivity.TAG).stream().anyMatch(l -> l.msg.equals("installation saved: obj1"));
    }

    @Test
    public void noInfoWhileAppRuns() throws IOException {
        info("News");
        // While the running flag is set, the splash skips the info dialog even though info is
        // served.
        PreferenceHelper.setAppRunning(RuntimeEnvironment.getApplication(), true);
        assertMain(startSplash());
    }

    private Notification push(String data) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"title\":\"Hello\",\"alert\":\"New album\"" + data + "}"));
        idle();
        // The test fails with IndexOutOfBoundsException if the broadcast posted no notification.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    @Test
    public void pushShowsNotificationWithPicture() throws IOException {
        // Serves the app's own PNG, so the push's image link is a real decodable picture.
        serve("push.png", Files.readAllBytes(new File("src/main/res/drawable/playz.png").toPath()));
        Notification n = push(",\"image\":\"" + URL + "push.png\"");
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New album", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushWithoutImageShowsNotification() {
        assertNull(push("").extras.get(Notification.EXTRA_PICTURE));
    }
}
