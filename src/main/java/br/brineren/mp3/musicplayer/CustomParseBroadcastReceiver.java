/*
 * Turns each Parse push into a system notification. onPushReceive parses the push's JSON. With no
 * "image" address it calls showNotification at once; otherwise it passes the address to a
 * ReceiverLoadTask run through MainThreadPoster, and the BitmapCallback given to that task calls
 * showNotification with the bitmap it gets. A tap on the notification is broadcast back as Parse's
 * open action.
 */
package br.brineren.mp3.musicplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import unnamed.MainThreadPoster;

/**
 * Shows a Parse push. Its com.parse.Data JSON holds "title", "alert" (the message) and, if it has a
 * picture, "image" (an address); the notification then shows the picture once it has loaded.
 */
public class CustomParseBroadcastReceiver extends ParsePushBroadcastReceiver {

    Bitmap bitmap;

    @Override
    protected void onPushReceive(final Context context, final Intent intent) {
        JSONObject data;
        try {
            // A push whose data isn't valid JSON is logged and dropped, and no notification is
            // shown.
            data = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Missing keys don't throw: no "title" falls back to the app name, no "alert" gives an
        // empty message, and no "image" gives an empty string, which the check below treats as no
        // picture.
        final String title = data.optString("title", context.getString(R.string.app_name));
        final String message = data.optString("alert");
        String image = data.optString("image");
        if (image.isEmpty()) {
            showNotification(context, intent, title, message, null);
            return;
        }
        // Title, message and intent are captured as finals so the callback can build the same
        // notification once the picture is ready.
        MainThreadPoster.getInstance().execute(new ReceiverLoadTask(this, context, image, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                showNotification(context, intent, title, message, bitmap);
            }
        }));
    }

    // Null when the image can't be read.
    Bitmap loadBitmap(Context context, String address) {
        // try-with-resources closes the stream on both paths. decodeStream returns null for data
        // it can't decode, so the caller gets null in that case too.
        try (InputStream in = new URL(address).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    void showNotification(Context context, Intent intent, String title, String message, Bitmap picture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel, so this creates "push", the id the
        // builder below uses.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.push_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id keeps the low 32 bits of the clock, so pushes usually get distinct ids. It is
        // also the PendingIntent's request code, so under FLAG_UPDATE_CURRENT each notification
        // keeps its own extras instead of overwriting an earlier one's.
        int id = (int) System.currentTimeMillis();
        // A tap comes back here as Parse's OPEN action, which opens the app.
        Intent open = new Intent(ACTION_PUSH_OPEN).putExtras(intent).setPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(message)
                .setAutoCancel(true).setContentIntent(PendingIntent.getBroadcast(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Without a picture the notification stays a plain text notification.
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        }
        manager.notify(id, builder.build());
    }
}
