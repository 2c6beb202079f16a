/*
 * Two callbacks for a home entry: one for its menu, given the clicked view, and one for the entry
 * itself.
 */
package unnamed;

import android.view.View;

public interface HomeEntryListener {
    void onMenuClick(View view, HomeEntry entry);

    void onItemClick(HomeEntry entry);
}
