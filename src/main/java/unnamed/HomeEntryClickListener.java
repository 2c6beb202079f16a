/*
 * Receives the home entry that was tapped.
 */
package unnamed;

public interface HomeEntryClickListener {
    void onEntryClick(HomeEntry entry);
}
