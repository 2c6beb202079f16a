/*
 * Feeds colour swatches to a list or grid. Each cell tints its swatch with the item's colour and
 * shows the check only for the selected item. A tap hands the item to the listener and nothing
 * else. The adapter never changes selection itself, so whoever handles the tap must update the
 * items' selected flags and refresh the adapter for the check to move.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import br.brineren.mp3.musicplayer.R;

/**
 * Colour swatches; the picked one shows a check. A tap goes to the listener, which is set after the adapter
 * exists because the listener holds the adapter.
 */
public class ColorAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ColorItem> colors;
    /**
     * Stays null until setListener runs, and a tap before that fails on the null listener.
     */
    private ColorSelectListener listener;

    public ColorAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the list the adapter draws from, not a copy, so changes to it show on the next
     * redraw.
     */
    public ArrayList<ColorItem> getColors() {
        return colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is, so every field below is set again on each bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        }
        final ColorItem item = colors.get(position);
        ((ImageView) view.findViewById(R.id.color_swatch)).setColorFilter(item.getColor(), PorterDuff.Mode.SRC_ATOP);
        view.findViewById(R.id.color_check).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled view reports its new item and not
        // the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(item);
            }
        });
        return view;
    }
}
