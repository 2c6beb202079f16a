/*
 * Completion handler for a Parse save. On success it logs and tells the splash activity the data
 * was posted; on failure it only prints the stack trace.
 */
package br.brineren.mp3.musicplayer;

import com.parse.ParseException;
import com.parse.SaveCallback;

import unnamed.Logger;

class ParseSaveCallback implements SaveCallback {
   final SplashActivity activity;

   ParseSaveCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void done(ParseException e) {
      if(e == null) {
         Logger.debug(SplashActivity.TAG, "===========>post data to parse");
         this.activity.onDataPosted();
      } else {
         e.printStackTrace();
      }

   }
}
