// Stand-in for the material-dialogs library's list callback: an item was tapped.
package com.ypyproductions.materialdialogs;

import android.view.View;

public interface ListCallback {
    void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
