package br.brineren.mp3.musicplayer;

import unnamed.ActionCallback;

/**
 * Keeps the submitted query's matches shown in All Music.
 */
class QuerySubmitTask implements ActionCallback {
   final MainActivity activity;
   final String query;

   QuerySubmitTask(MainActivity activity, String query) {
      this.activity = activity;
      this.query = query;
   }

   @Override
   public void execute() {
      this.activity.searchQuery = this.query;
      this.activity.onTracksRefreshed();
   }
}
