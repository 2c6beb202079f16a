/*
 * Static reads and writes over the "settings" preferences. Every read falls back to a default when
 * nothing is stored. Every write uses apply, so a read right after it already sees the new value.
 * The app_running flag must be set true while the main screen runs and false when it closes, or
 * shouldLoadInfo will answer wrongly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters.
 */
public final class PreferenceHelper {

    /**
     * These keys name values already stored on devices, so renaming one loses the saved value.
     */
    private static final String OPEN_COUNT = "open_count";
    private static final String APP_RUNNING = "app_running";
    private static final String THEME_COLOR = "theme_color";
    private static final String ACCENT_COLOR = "accent_color";
    private static final String OPTION = "option";
    private static final String BAND_LEVEL = "band_level_";

    private PreferenceHelper() {
    }

    /**
     * Each call looks the same preferences up again instead of keeping them.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getOpenCount(Context context) {
        // Reads 0 before the first save.
        return prefs(context).getInt(OPEN_COUNT, 0);
    }

    public static void setOpenCount(Context context, int count) {
        // The caller passes the new count; nothing is incremented here.
        prefs(context).edit().putInt(OPEN_COUNT, count).apply();
    }

    public static void setAppRunning(Context context, boolean running) {
        prefs(context).edit().putBoolean(APP_RUNNING, running).apply();
    }

    // The info text is fetched on a cold start only, not while the main screen still runs.
    public static boolean shouldLoadInfo(Context context) {
        // A missing flag counts as not running, so the first start ever also loads the info text.
        return !prefs(context).getBoolean(APP_RUNNING, false);
    }

    public static int getThemeColor(Context context, int defaultColor) {
        // The caller's default comes back until a colour is saved.
        return prefs(context).getInt(THEME_COLOR, defaultColor);
    }

    public static void saveThemeColor(Context context, int color) {
        prefs(context).edit().putInt(THEME_COLOR, color).apply();
    }

    public static int getAccentColor(Context context, int defaultColor) {
        return prefs(context).getInt(ACCENT_COLOR, defaultColor);
    }

    public static void saveAccentColor(Context context, int color) {
        prefs(context).edit().putInt(ACCENT_COLOR, color).apply();
    }

    // 1 is the dark background, 2 the light one.
    public static int getOption(Context context) {
        // A device with nothing saved gets the dark background.
        return prefs(context).getInt(OPTION, 1);
    }

    public static void saveOption(Context context, int option) {
        prefs(context).edit().putInt(OPTION, option).apply();
    }

    /**
     * Band 3 reads the key "band_level_3". The stored int is cast back to short, and a band never
     * saved reads as level 0.
     */
    public static short getBandLevel(Context context, int band) {
        return (short) prefs(context).getInt(BAND_LEVEL + band, 0);
    }

    public static void saveBandLevel(Context context, int band, short level) {
        // The short is widened to an int for storage and narrowed again when read.
        prefs(context).edit().putInt(BAND_LEVEL + band, level).apply();
    }
}
