/*
 * Loads a bitmap for the receiver in the background and hands it to the callback afterwards. The
 * result travels through the receiver's bitmap field, which is written in doInBackground and read
 * in onPostExecute, so the callback gets whatever that field holds at that point.
 */
package br.brineren.mp3.musicplayer;

import android.content.Context;

import unnamed.TaskCallback;

class ReceiverLoadTask implements TaskCallback {
   final String address;
   final CustomParseBroadcastReceiver receiver;
   final Context context;
   final BitmapCallback callback;

   ReceiverLoadTask(CustomParseBroadcastReceiver receiver, Context context, String address, BitmapCallback callback) {
      this.receiver = receiver;
      this.context = context;
      this.address = address;
      this.callback = callback;
   }

   @Override
   public void onPreExecute() {

   }

   @Override
   public void doInBackground() {
      this.receiver.bitmap = this.receiver.loadBitmap(this.context, this.address);
   }

   @Override
   public void onPostExecute() {
      if(this.callback != null) {
         this.callback.onBitmapLoaded(this.receiver.bitmap);
      }

   }
}
