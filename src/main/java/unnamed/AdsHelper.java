/*
 * Decides whether a banner may show: the ads_enabled resource flag must be on and the device must
 * report a connected active network. A null active network counts as offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.brineren.mp3.musicplayer.R;

public final class AdsHelper {

    private AdsHelper() {
    }

    public static boolean isEnabled(Context context) {
        // A build-time resource, read again on each call.
        return context.getResources().getBoolean(R.bool.ads_enabled);
    }

    // A banner is only worth its space when it can load.
    public static boolean shouldShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return isEnabled(context) && network != null && network.isConnected();
    }
}
