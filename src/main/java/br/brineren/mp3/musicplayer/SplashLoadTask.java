/*
 * Background work for the splash screen. It may fetch an info text, then loads playlists,
 * favorites, recent songs, all songs, albums, artists, genres and settings through the data
 * manager. When it is done, it hides the progress bar and either shows the info or opens the main
 * activity.
 */
package br.brineren.mp3.musicplayer;

import android.view.View;

import unnamed.AdsHelper;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.TaskCallback;
import unnamed.UrlFetcher;

class SplashLoadTask implements TaskCallback {
   /**
    * Written in the background step and read in onPostExecute; it stays null unless the fetch ran.
    */
   public String info;
   final SplashActivity activity;

   SplashLoadTask(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPreExecute() {

   }

   @Override
   public void doInBackground() {
      // The info text is only fetched when both checks pass. Otherwise info stays null and the info
      // step is skipped.
      if(AdsHelper.isEnabled(this.activity) && PreferenceHelper.shouldLoadInfo(this.activity)) {
         this.info = UrlFetcher.downloadText("http://www.app-info.example/apps-divulga/index.html");
         Logger.debug(SplashActivity.TAG, "===================>info=" + this.info);
      }

      // preload the stored data before leaving the splash screen
      this.activity.dataManager.loadPlaylists(this.activity);
      this.activity.dataManager.loadFavorites(this.activity);
      this.activity.dataManager.loadRecentPlayed(this.activity);
      this.activity.dataManager.loadAllSongs(this.activity);
      this.activity.dataManager.loadAlbums(this.activity);
      this.activity.dataManager.loadArtists(this.activity);
      this.activity.dataManager.readGenres(this.activity);
      this.activity.dataManager.readSettings(this.activity);
   }

   @Override
   public void onPostExecute() {
      // INVISIBLE hides the bar but keeps its layout space.
      this.activity.progressBar.setVisibility(View.INVISIBLE);
      Logger.debug(SplashActivity.TAG, "==============>mStrInfo=" + this.info);
      // A null or empty fetch result goes straight to the main activity; otherwise the info is
      // shown first, and SplashNextCallback starts the main activity afterwards.
      if(!StringUtils.isEmpty(this.info)) {
         SplashActivity.loadInfo(this.activity, this.info, new SplashNextCallback(this));
      } else {
         this.activity.startMainActivity();
      }

   }
}
