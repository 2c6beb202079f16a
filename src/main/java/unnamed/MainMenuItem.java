/*
 * One home-menu section. Its id, title, colour and icon are fixed when it is built. The subtitle
 * and the song count are filled in later, once known.
 */
package unnamed;

import android.content.Context;

/**
 * One section of the home menu.
 */
public class MainMenuItem {

    private final int id;
    private final String title;
    private final int color;
    private final int icon;
    /**
     * Null until setSubtitle runs.
     */
    private String subtitle;
    // -1 while the section is not counted.
    private int count = -1;

    public MainMenuItem(Context context, int id, String title, int color, int icon) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns -1 until setCount runs, so a caller showing the number must treat -1 as not counted
     * yet.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
