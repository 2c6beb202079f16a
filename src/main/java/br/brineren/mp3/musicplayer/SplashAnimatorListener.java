/*
 * Runs the splash callback when the animation ends or is cancelled, at most once, using the done
 * flag shared by both handlers.
 */
package br.brineren.mp3.musicplayer;

import android.animation.Animator;

import unnamed.FragmentCallback;

class SplashAnimatorListener implements Animator.AnimatorListener {
   final SplashActivity activity;
   final FragmentCallback callback;
   /**
    * Set before the callback is invoked, so a second end or cancel event sees it and does nothing.
    */
   boolean done;

   SplashAnimatorListener(SplashActivity activity, FragmentCallback callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // A cancelled Animator also reports onAnimationEnd; the callback runs once all the same.
      if(this.callback != null && !this.done) {
         this.done = true;
         this.callback.onComplete();
      }

   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // With a null callback nothing runs and done stays false.
      if(this.callback != null && !this.done) {
         this.done = true;
         this.callback.onComplete();
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {

   }

   @Override
   public void onAnimationStart(Animator animator) {

   }
}
