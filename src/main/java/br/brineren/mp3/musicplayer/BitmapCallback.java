/*
 * Receives a bitmap once a background load finishes; ReceiverLoadTask delivers it from
 * onPostExecute.
 */
package br.brineren.mp3.musicplayer;

import android.graphics.Bitmap;

public interface BitmapCallback {
   void onBitmapLoaded(Bitmap bitmap);
}
