/*
 * Holds the settings of one notification and posts or removes it by id. showNotification creates
 * the channel when needed, builds the notification and attaches a tap intent when one was given;
 * cancelNotification removes the same id. The static isNeedDoNotDisturbPermission stands apart: it
 * checks do-not-disturb policy access and can open its settings screen.
 */
package com.galdetia.pocstar.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * One notification (icon, title, text, channel and the screen a tap opens) that can be shown and
 * cancelled by id.
 */
public class NotificationUtil {

    private static final String TAG = "LOG_TAG_COMM";

    private final Context context;
    private final int smallIcon;
    private final String title;
    private final String content;
    private final String channelId;
    private final String channelName;
    private final Intent intent;

    public NotificationUtil(Context context, @DrawableRes int smallIcon, String title, String content,
                            String channelId, String channelName, Intent intent) {
        // Keeping the application context stops this object from holding an activity alive.
        this.context = context.getApplicationContext();
        this.smallIcon = smallIcon;
        this.title = title;
        this.content = content;
        this.channelId = channelId;
        this.channelName = channelName;
        this.intent = intent;
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(int id) {
        NotificationManager manager = manager();
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on each show; creating a channel that already exists is allowed. From Android 8
            // the channel's high importance controls how it is presented.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // Before Android 8 the channel id is ignored and setPriority gives the high priority
        // instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis());
        // Without an intent the notification has no tap action; setAutoCancel removes it when
        // tapped.
        if (intent != null) {
            // Copying leaves the stored intent unchanged. NEW_TASK is needed because the activity
            // starts from the application context.
            Intent launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from Android 6 and is required for apps targeting
                // Android 12 and later.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Using the notification id as the request code gives each id its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes its extras when the same id is shown again.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, flags));
        }
        try {
            // Posting with an id already shown replaces that notification.
            manager.notify(id, builder.build());
        } catch (SecurityException e) {
            // Notification permission missing (Android 13+).
            LogManger.print(Log.WARN, TAG, e);
        }
    }

    public void cancelNotification(int id) {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * True when changing the ringer or notification volume would need the do-not-disturb access
     * that the app lacks. With {@code request} the settings screen for that access is opened.
     */
    public static boolean isNeedDoNotDisturbPermission(boolean request) {
        // Before Android 7 this always reports that no access is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        Context context = BaseApplication.context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager also counts as not needing access.
        if (manager == null || manager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        if (request) {
            try {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The settings screen starts from the application context, hence NEW_TASK; a
                // failure to open it is logged only.
                context.startActivity(intent);
            } catch (Exception e) {
                LogManger.print(Log.WARN, TAG, e);
            }
        }
        // Still true after opening settings, because the access is not granted yet.
        return true;
    }
}
