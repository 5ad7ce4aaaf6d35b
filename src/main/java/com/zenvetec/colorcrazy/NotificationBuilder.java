/*
 * Builds one notification from the given title and text on the EDUHUB channel and posts it, so
 * that tapping it opens the main screen in a fresh task. Only the context, title and description
 * shape what is shown. On Android 13 and later nothing is posted without the notification
 * permission.
 */
package com.zenvetec.colorcrazy;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {
    public static void displaynotification(Context con, String mtitle, String mdescription, RemoteMessage remoteMessage,String url,String que,String qid){

        Intent intent = new Intent(con, ZENVETECMain_Screen.class);
        // Tapping clears the app's existing task and starts the main screen as its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Android 12 and later reject a PendingIntent created without a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(con, "EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(con.getResources() ,R.drawable.logo))
                .setContentText(mdescription)
                .setContentTitle(mtitle)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[] { 0, 500 })
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(con);

        // From Android 13 on, returns without posting when the notification permission is not
        // granted; before that the permission does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The fixed id 1 means each new notification replaces the one this method posted before
        // instead of stacking.
        notificationManagerCompat.notify(1, notificationBuilder.build());
        }
}
