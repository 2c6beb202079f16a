/*
 * Callbacks for a song's menu click, given the clicked view, and its item click.
 */
package unnamed;

import android.view.View;

public interface SongListener {
    void onMenuClick(View view, Song song);

    void onItemClick(Song song);
}
