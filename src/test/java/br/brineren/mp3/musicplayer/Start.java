/*
 * A single Robolectric test launches the app on a fixed 411x891 dp xxhdpi configuration. Native
 * graphics mode makes the decor view draw real pixels. The home content, drawer and player bar are
 * printed through print and texts; the first image is saved, then the drawer is opened and the
 * looper idled before the second save.
 */
package br.brineren.mp3.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: runs the app over -Dmusic=DIR as the device would, prints the main screen and saves
 * target/screen.png (and target/drawer.png with the drawer open).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws IOException {
        // Needs -Dmusic; without it, System.getProperty gives null and new File throws
        // NullPointerException.
        music = new File(System.getProperty("music"));
        registerMedia();
        MainActivity main = startMain();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Home:");
        print(main.findViewById(R.id.main_page_content_frame));
        System.out.println("Drawer:");
        print(main.findViewById(R.id.drawer_item_container));
        System.out.println("Now playing:");
        print(main.findViewById(R.id.player_bar));
        save(main, "target/screen.png");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.drawer_container));
        // One second lets the drawer finish sliding open before the second capture.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        save(main, "target/drawer.png");
    }

    // The shown texts of each row, one row a line.
    private static void print(View view) {
        // A missing or non-visible view hides its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Groups are walked down to their leaves, except a group whose parent is an AdapterView:
        // that list or grid row is gathered into a single line.
        if (view instanceof ViewGroup && !(view.getParent() instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else {
            StringBuilder line = new StringBuilder();
            texts(view, line);
            // Rows without visible text print nothing, and trim drops the trailing two spaces.
            if (line.length() > 0) {
                System.out.println("  " + line.toString().trim());
            }
        }
    }

    private static void texts(View view, StringBuilder line) {
        // Hidden views and everything under them add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each visible TextView's text is followed by two spaces, in depth-first order.
            line.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    private static void save(MainActivity main, String path) throws IOException {
        View root = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException;
        // PNG is lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
