/*
 * Receives the colour item that was tapped.
 */
package unnamed;

public interface ColorSelectListener {
    void onColorSelected(ColorItem colorItem);
}
