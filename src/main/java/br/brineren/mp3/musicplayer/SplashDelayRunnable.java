/*
 * Delayed step of the splash screen that starts loading in the owner's activity.
 */
package br.brineren.mp3.musicplayer;

class SplashDelayRunnable implements Runnable {
   final SplashShowCallback owner;

   SplashDelayRunnable(SplashShowCallback owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.activity.startLoading();
   }
}
