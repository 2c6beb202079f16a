package br.brineren.mp3.musicplayer;

import unnamed.ActionCallback;

/**
 * Shows the songs that match the query being typed, in All Music.
 */
class QueryChangeTask implements ActionCallback {
   final MainActivity activity;
   final String query;

   QueryChangeTask(MainActivity activity, String query) {
      this.activity = activity;
      this.query = query;
   }

   @Override
   public void execute() {
      this.activity.searchQuery = this.query;
      this.activity.onTracksLoaded();
   }
}
