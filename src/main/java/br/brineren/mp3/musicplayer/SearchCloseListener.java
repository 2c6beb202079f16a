/*
 * Tells the progress listener, if there is one, that the search view is closing.
 */
package br.brineren.mp3.musicplayer;

import android.support.v7.widget.SearchView;

import unnamed.ProgressListener;

class SearchCloseListener implements SearchView.OnCloseListener {
   final DBFragmentActivity activity;
   final ProgressListener listener;

   SearchCloseListener(DBFragmentActivity activity, ProgressListener listener) {
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public boolean onClose() {
      if(this.listener != null) {
         this.listener.onSearchClose();
      }

      // Returning false keeps SearchView's default close behavior of clearing the text and
      // collapsing.
      return false;
   }
}
