/*
 * Forwards a click on the search view to the progress listener's onSearchClick; with a null
 * listener the click is ignored.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

import unnamed.ProgressListener;

class SearchClickListener implements View.OnClickListener {
   final DBFragmentActivity activity;
   final ProgressListener listener;

   SearchClickListener(DBFragmentActivity activity, ProgressListener listener) {
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public void onClick(View view) {
      if(this.listener != null) {
         this.listener.onSearchClick();
      }

   }
}
