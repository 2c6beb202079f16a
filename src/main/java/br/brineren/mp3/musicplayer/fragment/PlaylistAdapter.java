/*
 * Each row is filled through SongAdapter.bindRow with the item's name and song count. Taps on a
 * row or on its menu button go to the one listener given at construction, picked by the item's
 * runtime type. That listener must implement the interface matching the items, or the cast in
 * onClick throws.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import br.brineren.mp3.musicplayer.MainActivity;
import br.brineren.mp3.musicplayer.R;
import unnamed.Album;
import unnamed.AlbumListener;
import unnamed.Artist;
import unnamed.ArtistListener;
import unnamed.Folder;
import unnamed.FolderListener;
import unnamed.HomeEntry;
import unnamed.HomeEntryListener;
import unnamed.SongGroup;

/**
 * Rows of named song lists: playlists (with a menu button), artists, albums or folders, each with its song count
 */
public class PlaylistAdapter extends ArrayAdapter<Object> implements View.OnClickListener
{
    /**
     * Owner screen
     */
    final MainActivity activity;

    /**
     * HomeEntryListener, ArtistListener, AlbumListener or FolderListener, as the items are
     */
    final Object listener;

    /**
     * Icon of every row
     */
    final int icon;


    /**
     * Constructor; items are HomeEntry or SongGroup objects
     */
    @SuppressWarnings("unchecked")
    PlaylistAdapter(MainActivity activity, ArrayList<?> items, Object listener, int icon) {
        // The unchecked cast lets one adapter take HomeEntry or SongGroup lists. Resource 0 is
        // never inflated, because getView builds its own rows.
        super(activity, 0, (ArrayList<Object>) items);
        this.activity = activity;
        this.listener = listener;
        this.icon = icon;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // HomeEntry items are playlists; any other item is read as a SongGroup for its name and
        // songs.
        boolean playlist = item instanceof HomeEntry;
        String name = playlist ? ((HomeEntry) item).getName() : ((SongGroup) item).getName();
        int count = (playlist ? ((HomeEntry) item).getSongs() : ((SongGroup) item).getSongs()).size();
        // A folder shows its own name over its path.
        boolean folder = item instanceof Folder;
        // For a folder named /storage/music/Jazz, the title is Jazz and the subtitle is the full
        // path. Other rows pass a null subtitle, which bindRow hides.
        View row = SongAdapter.bindRow(activity, convertView, parent, folder ? new File(name).getName() : name,
                folder ? name : null, String.valueOf(count));
        ((ImageView) row.findViewById(R.id.row_art)).setImageResource(icon);
        View menu = row.findViewById(R.id.row_menu);
        // The tag and listener are set on every row because rows are recycled; a GONE button takes
        // no taps, so only playlist rows reach onMenuClick.
        menu.setVisibility(playlist ? View.VISIBLE : View.GONE);
        menu.setTag(item);
        menu.setOnClickListener(this);
        row.setTag(item);
        row.setOnClickListener(this);
        return row;
    }


    @Override
    public void onClick(View view) {
        Object item = view.getTag();
        // The menu button is tested first because its tag is the same item as the row's. Anything
        // that is not a HomeEntry, Artist or Album is handled as a Folder.
        if (view.getId() == R.id.row_menu) {
            ((HomeEntryListener) listener).onMenuClick(view, (HomeEntry) item);
        } else if (item instanceof HomeEntry) {
            ((HomeEntryListener) listener).onItemClick((HomeEntry) item);
        } else if (item instanceof Artist) {
            ((ArtistListener) listener).onArtistClick((Artist) item);
        } else if (item instanceof Album) {
            ((AlbumListener) listener).onAlbumClick((Album) item);
        } else {
            ((FolderListener) listener).onFolderClick((Folder) item);
        }
    }
}
