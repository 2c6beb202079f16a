/*
 * Shows the activity's interstitial ad as soon as that ad finishes loading, so showing waits on
 * the load callback.
 */
package br.brineren.mp3.musicplayer;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
   final DBFragmentActivity activity;

   AdLoadedListener(DBFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      this.activity.interstitialAd.show();
   }
}
