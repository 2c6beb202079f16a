package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.brineren.mp3.musicplayer.DBFragmentActivity;
import br.brineren.mp3.musicplayer.R;

/**
 * One drawer row (layout/drawer_item): icon and title, a divider above it if asked; a selected row shows the
 * theme colour.
 */
public class DrawerItem {

    private final int id;
    private final View view;
    private final DBFragmentActivity activity;
    private boolean selectable = true;

    public DrawerItem(Context context, int id, String title, int icon) {
        this.id = id;
        activity = (DBFragmentActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.drawer_item, null);
        ((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(icon);
        TextView titleView = view.findViewById(R.id.drawer_title);
        titleView.setText(title);
        titleView.setTextColor(activity.textColor);
    }

    public View getView() {
        return view;
    }

    public int getId() {
        return id;
    }

    public void setShowDivider(boolean show) {
        view.findViewById(R.id.drawer_divider).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Rate and exit open a dialog and never show as selected.
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelected(boolean selected) {
        view.setBackgroundColor(selected && selectable ? activity.highlightColor : 0);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
