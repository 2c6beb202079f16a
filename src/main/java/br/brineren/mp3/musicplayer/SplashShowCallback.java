/*
 * Shows the progress bar and loading text, then schedules loading to start two seconds later on
 * the activity's handler.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

import unnamed.FragmentCallback;

class SplashShowCallback implements FragmentCallback {
   final SplashActivity activity;

   SplashShowCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete() {
      this.activity.progressBar.setVisibility(View.VISIBLE);
      this.activity.loadingText.setVisibility(View.VISIBLE);
      this.activity.handler.postDelayed(new SplashDelayRunnable(this), 2000L);
   }
}
