/*
 * Relays search text to the progress listener: each change as it is typed, and each submit after
 * the activity hides the search UI.
 */
package br.brineren.mp3.musicplayer;

import android.support.v7.widget.SearchView;

import unnamed.ProgressListener;

class SearchQueryListener implements SearchView.OnQueryTextListener {
   final DBFragmentActivity activity;
   final ProgressListener listener;

   SearchQueryListener(DBFragmentActivity activity, ProgressListener listener) {
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public boolean onQueryTextChange(String query) {
      if(this.listener != null) {
         this.listener.onQueryChanged(query);
      }

      // True marks the change as handled by this listener.
      return true;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      DBFragmentActivity.hideSearch(this.activity);
      if(this.listener != null) {
         this.listener.onQueryTextSubmit(query);
      }

      // True stops SearchView's default submit handling.
      return true;
   }
}
