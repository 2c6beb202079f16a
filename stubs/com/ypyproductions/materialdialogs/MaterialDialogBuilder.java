// Stand-in for the material-dialogs library's builder: collects the title, list items, button labels,
// colours and list callback for a MaterialDialog.
package com.ypyproductions.materialdialogs;

import android.content.Context;

public class MaterialDialogBuilder {
    final Context context;
    int backgroundColor, titleColor, itemColor, positiveColor;
    CharSequence title, positive, negative;
    CharSequence[] items = {};
    boolean cancelable = true;
    ListCallback callback;

    public MaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialDialogBuilder backgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public MaterialDialogBuilder title(int res) {
        title = context.getText(res);
        return this;
    }

    public MaterialDialogBuilder titleColor(int color) {
        titleColor = color;
        return this;
    }

    public MaterialDialogBuilder items(int arrayRes) {
        items = context.getResources().getTextArray(arrayRes);
        return this;
    }

    public MaterialDialogBuilder itemColor(int color) {
        itemColor = color;
        return this;
    }

    public MaterialDialogBuilder positiveColor(int color) {
        positiveColor = color;
        return this;
    }

    public MaterialDialogBuilder positiveText(int res) {
        positive = context.getText(res);
        return this;
    }

    public MaterialDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The button texts: a button shows for each non-null label. */
    public MaterialDialogBuilder labels(String positive, String negative) {
        this.positive = positive;
        this.negative = negative;
        return this;
    }

    public MaterialDialogBuilder callback(ListCallback callback) {
        this.callback = callback;
        return this;
    }

    public MaterialDialog build() {
        return new MaterialDialog(this);
    }
}
