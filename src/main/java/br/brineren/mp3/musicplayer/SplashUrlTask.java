/*
 * Handles the answer to a splash prompt built from parts. A positive answer opens the second entry
 * as a URL when it starts with http; otherwise either answer runs the callback.
 */
package br.brineren.mp3.musicplayer;

import unnamed.BrowserHelper;
import unnamed.FragmentCallback;
import unnamed.UrlCheckCallback;

class SplashUrlTask implements UrlCheckCallback {
   final SplashActivity activity;
   final String[] parts;
   final FragmentCallback callback;

   SplashUrlTask(SplashActivity activity, String[] parts, FragmentCallback callback) {
      this.activity = activity;
      this.parts = parts;
      this.callback = callback;
   }

   @Override
   public void onPositive() {
      // parts needs at least two entries; opening a URL sets urlOpened and skips the callback.
      if(this.parts[1].trim().startsWith("http")) {
         this.activity.urlOpened = true;
         BrowserHelper.openUrl(this.activity, this.parts[1].trim());
      } else if(this.callback != null) {
         this.callback.onComplete();
      }

   }

   @Override
   public void onNegative() {
      if(this.callback != null) {
         this.callback.onComplete();
      }

   }
}
