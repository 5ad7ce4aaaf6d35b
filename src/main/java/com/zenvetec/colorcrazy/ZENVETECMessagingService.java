/*
 * Handles each incoming Firebase message by making sure the "EDUHUB" channel exists and passing
 * the message's notification title and body to NotificationBuilder.displaynotification.
 */
package com.zenvetec.colorcrazy;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push messages and posts each as a notification on the "EDUHUB" channel.
 */
public class ZENVETECMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Channels exist only from API 26. Creating a channel that already exists with the same
        // values does nothing, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("EDUHUB", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A data-only message has no notification part and is not shown.
        if (notification != null) {
            NotificationBuilder.displaynotification(this, notification.getTitle(), notification.getBody(), remoteMessage, "", "", "");
        }
    }
}
