/*
 * Final splash step: when the info display completes, starts the main activity through the task's
 * activity.
 */
package br.brineren.mp3.musicplayer;

import unnamed.FragmentCallback;

class SplashNextCallback implements FragmentCallback {
   final SplashLoadTask task;

   SplashNextCallback(SplashLoadTask task) {
      this.task = task;
   }

   @Override
   public void onComplete() {
      this.task.activity.startMainActivity();
   }
}
