/*
 * Receives the home-menu section that was tapped.
 */
package unnamed;

public interface MainMenuListener {
    void onMenuItemClick(MainMenuItem item);
}
