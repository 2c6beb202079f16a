package br.brineren.mp3.musicplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.brineren.mp3.musicplayer.MainActivity;
import br.brineren.mp3.musicplayer.R;
import unnamed.HomeEntry;
import unnamed.MainMenuItem;

/**
 * Home menu: a row per section, then a row per playlist and the row that adds one
 */
public class FragmentHome extends Fragment implements View.OnClickListener
{
    /**
     * Owner screen
     */
    public MainActivity activity;

    /**
     * Holds the rows
     */
    LinearLayout rows;

    /**
     * Gets the section row taps
     */
    final HomeItemListener itemListener = new HomeItemListener(this);

    /**
     * Gets the playlist row taps
     */
    final HomeClickListener entryListener = new HomeClickListener(this);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.setBackgroundColor(activity.backgroundColor);
        rows = view.findViewById(R.id.home_rows);
        refresh();
        return view;
    }


    /**
     * Builds the rows again from the menu model and the playlists
     */
    public void refresh() {
        rows.removeAllViews();
        for (MainMenuItem item : activity.dataManager.getMenuItems()) {
            View row = addRow(item, item.getTitle(), item.getSubtitle(), item.getCount() >= 0 ? String.valueOf(item.getCount()) : null, item.getIcon());
            ((ImageView) row.findViewById(R.id.row_art)).setColorFilter(item.getColor());
        }
        for (HomeEntry entry : activity.dataManager.getPlaylists()) {
            addRow(entry, entry.getName(), null, null, R.drawable.ic_menu_playlist);
        }
        addRow(new HomeEntry(HomeEntry.ADD_ID, getString(R.string.playlist_new)), getString(R.string.playlist_new), null, null, R.drawable.ic_menu_playlist);
    }


    private View addRow(Object tag, String title, String subtitle, String count, int icon) {
        View row = SongAdapter.bindRow(activity, null, rows, title, subtitle, count);
        ((ImageView) row.findViewById(R.id.row_art)).setImageResource(icon);
        row.setTag(tag);
        row.setOnClickListener(this);
        rows.addView(row);
        return row;
    }


    /**
     * The playlist is already in the data manager; the rows follow it
     */
    public void addEntry(HomeEntry entry) {
        refresh();
    }


    /**
     * The playlist is already gone from the data manager; the rows follow it
     */
    public void removeEntry(HomeEntry entry) {
        refresh();
    }


    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof MainMenuItem) {
            itemListener.onMenuItemClick((MainMenuItem) view.getTag());
        } else {
            entryListener.onEntryClick((HomeEntry) view.getTag());
        }
    }
}
