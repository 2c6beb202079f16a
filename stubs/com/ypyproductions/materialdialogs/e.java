// Stand-in for the material-dialogs library's list callback (obfuscated name `e`): an item was tapped.
package com.ypyproductions.materialdialogs;

import android.view.View;

public interface e {
    void a(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
