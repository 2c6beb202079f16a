/*
 * Opens a web address in the app's own ShowUrlActivity, not an outside browser, passing it as the
 * "url" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import br.brineren.mp3.musicplayer.ShowUrlActivity;

public final class BrowserHelper {

    private BrowserHelper() {
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(context, ShowUrlActivity.class).putExtra("url", url));
    }
}
