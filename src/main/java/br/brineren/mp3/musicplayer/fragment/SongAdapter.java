/*
 * Rows are filled by the shared bindRow, which PlaylistAdapter and the home menu also use. Each
 * song is the tag of both its row and its menu button, and onClick sends menu taps (with the
 * button view) or row taps to the SongListener. The highlight is worked out on every getView from
 * PlayerController's current song, so redrawing the rows is what moves it.
 */
package br.brineren.mp3.musicplayer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.MainActivity;
import br.brineren.mp3.musicplayer.R;
import unnamed.PlayerController;
import unnamed.Song;
import unnamed.SongListener;

/**
 * Song rows: art, title, artist and a menu button; the playing song is highlighted
 */
public class SongAdapter extends ArrayAdapter<Song> implements View.OnClickListener
{
    /**
     * Owner screen
     */
    final MainActivity activity;

    /**
     * Shown songs
     */
    final ArrayList<Song> items;

    /**
     * Gets the row and menu taps
     */
    final SongListener listener;


    /**
     * Constructor
     */
    SongAdapter(MainActivity activity, ArrayList<Song> items, SongListener listener) {
        super(activity, 0, items);
        this.activity = activity;
        // The same list is kept for getItems, so removing a song from it, as the playlist section
        // does, changes what this adapter shows.
        this.items = items;
        this.listener = listener;
    }


    public ArrayList<Song> getItems() {
        return items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Song song = items.get(position);
        View row = bindRow(activity, convertView, parent, song.getTitle(), song.getArtist(), null);
        Song playing = PlayerController.getInstance().getCurrentSong();
        // Songs are matched by id, so another instance of the playing song is still highlighted.
        // Colour 0 is transparent and clears a highlight left on a recycled row.
        row.setBackgroundColor(playing != null && playing.getId() == song.getId() ? activity.highlightColor : 0);
        // Without art the loading placeholder stays.
        ImageLoader.getInstance().displayImage(song.getArtUri().toString(), (ImageView) row.findViewById(R.id.row_art), activity.imageOptions);
        View menu = row.findViewById(R.id.row_menu);
        // The item_row layout is shared with PlaylistAdapter, which hides this button, so song
        // rows make it visible each time.
        menu.setVisibility(View.VISIBLE);
        menu.setTag(song);
        menu.setOnClickListener(this);
        row.setTag(song);
        row.setOnClickListener(this);
        return row;
    }


    @Override
    public void onClick(View view) {
        Song song = (Song) view.getTag();
        // The row and its menu carry the same song, so the view id alone tells which one was
        // tapped.
        if (view.getId() == R.id.row_menu) {
            listener.onMenuClick(view, song);
        } else {
            listener.onItemClick(song);
        }
    }


    /**
     * Fills a row of layout/item_row in the screen's text colour; a null subtitle is hidden
     */
    static View bindRow(MainActivity activity, View row, ViewGroup parent, String title, String subtitle, String count) {
        // With no row to recycle, a new one is inflated without attaching it; the parent only
        // supplies layout params.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.item_row, parent, false);
        }
        // The ids and texts pair by index, and the menu button is a TextView labelled from
        // row_menu. A null count, as songs pass, shows as empty text.
        int[] ids = {R.id.row_title, R.id.row_subtitle, R.id.row_count, R.id.row_menu};
        String[] texts = {title, subtitle, count, activity.getString(R.string.row_menu)};
        for (int i = 0; i < ids.length; i++) {
            TextView text = row.findViewById(ids[i]);
            text.setText(texts[i]);
            text.setTextColor(activity.textColor);
        }
        // This is decided on every bind because a recycled row may have shown a subtitle before.
        row.findViewById(R.id.row_subtitle).setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        return row;
    }
}
