// Stand-in for the material-dialogs library's dialog: a plain Dialog showing the title, the list items
// and the buttons in the builder's colours; a tapped item goes to the callback, a button closes it.
package com.ypyproductions.materialdialogs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    MaterialDialog(MaterialDialogBuilder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(b.cancelable);
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.backgroundColor);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setTextColor(b.titleColor);
        title.setTextSize(20);
        root.addView(title);
        for (int i = 0; i < b.items.length; i++) {
            TextView item = new TextView(b.context);
            item.setText(b.items[i]);
            item.setTextColor(b.itemColor);
            item.setTextSize(16);
            item.setPadding(0, pad, 0, pad);
            int which = i;
            // A tapped item only reaches the callback and leaves the dialog open, unlike the
            // library, whose dialog by default closes itself when a list item is tapped.
            item.setOnClickListener(v -> b.callback.onSelection(this, v, which, b.items[which]));
            root.addView(item);
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.END);
        for (CharSequence label : new CharSequence[] {b.negative, b.positive}) {
            if (label == null) continue;
            Button button = new Button(b.context);
            button.setText(label);
            button.setTextColor(b.positiveColor);
            button.setBackgroundColor(0);
            button.setOnClickListener(v -> dismiss());
            buttons.addView(button);
        }
        root.addView(buttons);
        setContentView(root);
    }
}
