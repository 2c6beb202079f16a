/*
 * Pairs a fixed colour value with a selected flag that starts false and can be changed later.
 */
package unnamed;

/**
 * One colour of a settings colour list.
 */
public class ColorItem {

    private final int color;
    /**
     * False until set.
     */
    private boolean selected;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
