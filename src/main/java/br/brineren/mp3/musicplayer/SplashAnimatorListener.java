package br.brineren.mp3.musicplayer;

import android.animation.Animator;

import unnamed.FragmentCallback;

/**
 * Finishes the splash step when the animation stops.
 */
class SplashAnimatorListener implements Animator.AnimatorListener {
   final SplashActivity activity;
   final FragmentCallback callback;

   SplashAnimatorListener(SplashActivity activity, FragmentCallback callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // A cancelled Animator also reports onAnimationEnd, so on cancel the callback runs from both
      // methods.
      if(this.callback != null) {
         this.callback.onComplete();
      }

   }

   @Override
   public void onAnimationEnd(Animator animator) {
      if(this.callback != null) {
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
