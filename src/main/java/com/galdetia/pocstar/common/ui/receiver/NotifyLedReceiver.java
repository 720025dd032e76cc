/*
 * Drives the device notification LED from broadcasts: a "color" extra lights it with the given
 * blink timing, and an "off" extra cancels the LED notification. Lighting works by posting a
 * notification with a fixed ID that carries the LED color and timing, so each new request replaces
 * the previous one and cancelling that ID turns the light off. On Android O and later the color is
 * set on a notification channel created per color. Parse and system errors are caught and logged.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;

public class NotifyLedReceiver extends BroadcastReceiver {
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_ON_MS = "onMs";
    private static final String EXTRA_OFF_MS = "offMs";
    private static final String EXTRA_OFF = "off";
    /**
     * Shared by the lighting path and the cancel path; changing it on one side only would leave a
     * lit LED that the "off" request can no longer clear.
     */
    private static final int LED_NTF_ID = 19790530;
    static int last_color;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        try {
            if (intent.hasExtra(EXTRA_COLOR)) {
                String colorStr = intent.getStringExtra(EXTRA_COLOR);
                // The defaults of Integer.MAX_VALUE on and 0 off keep the light on without
                // blinking when the sender gives no timing.
                int onMs = intent.getIntExtra(EXTRA_ON_MS, Integer.MAX_VALUE);
                int offMs = intent.getIntExtra(EXTRA_OFF_MS, 0);
                // getColor runs here first, so an unparsable color throws before controlLed is
                // reached; the catch below logs it and the LED stays as it was.
                LogManger.print("LOG_TAG_LED", "color=" + colorStr+"getColor=" + getColor(colorStr)+"/onMs=" + onMs+"/offMs=" + offMs );
                controlLed(context, getColor(colorStr), onMs, offMs);
            } else if (intent.hasExtra(EXTRA_OFF)) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                LogManger.print("LOG_TAG_LED", "close");
                notificationManager.cancel(LED_NTF_ID);
            }

        } catch (Exception e) {
            LogManger.print(Log.ERROR, "LOG_TAG_LED", e);
        }
    }

    /**
     * Builds a minimal notification that carries the LED settings and posts it under LED_NTF_ID,
     * replacing any earlier LED notification.
     */
    private void controlLed(Context context, int color, int onMs, int offMs) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One channel per color, e.g. -16711936 gives "LED_ff00ff00", because a channel's light
        // color cannot be changed once the channel exists; creating an existing ID again keeps its
        // first settings.
        String channelId = "LED_" + Integer.toHexString(color);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "LED", NotificationManager.IMPORTANCE_DEFAULT);

            channel.enableLights(true);
            // Vibration and sound are disabled so the notification only shows the light.
            channel.enableVibration(false);
            channel.setLightColor(color);
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
            builder.setContentTitle("LED");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.notify_icon);
        Notification notification = builder.build();
        // On one device model the flags are overwritten with this raw value instead of having
        // FLAG_SHOW_LIGHTS added.
        if (Build.MODEL.equalsIgnoreCase("PNC 370")) {
            notification.flags = 1024;
        } else {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // These notification fields carry the color and timing on versions before O, where no
        // channel is used.
        notification.ledARGB = color;
        notification.ledOnMS = onMs;
        notification.ledOffMS = offMs;
        mNotificationManager.notify(LED_NTF_ID, notification);
    }

    /**
     * The same unsigned hex parsing as the custom LED receiver: optional "0x", no sign, at most 32
     * bits. "0x00FF00" has six digits, so it goes through Long.parseLong and yields 65280.
     */
    private int getColor(String value) {
        if (value == null) {
            throw new NumberFormatException("null");
        }

        if (value.startsWith("0x")) {
            value = value.substring(2);
        }

        int len = value.length();
        if (len <= 0) {
            throw new NumberFormatException("For input string: \"" + value + "\"");
        }

        if (value.charAt(0) == '-') {
            throw new NumberFormatException(
                    String.format(
                            "Illegal leading minus sign on unsigned string %s.",
                            value));
        }

        if (len <= 5) { // Integer.MAX_VALUE = 0x7fffffff
            return Integer.parseInt(value, 16);
        }

        // Longer values may not fit a signed int, so they are parsed as long and narrowed only
        // when they fit in 32 bits.
        long ret = Long.parseLong(value, 16);
        if ((ret & 0xffffffff00000000L) == 0) {
            return (int) ret;
        } else {
            throw new NumberFormatException(String.format(
                    "String value %s exceeds range of unsigned int.",
                    value));
        }
    }
    /**
     * 通过通知控制 LED 灯
     *
     * @param context
     * @param onMs
     * @param offMs
     * @param red
     * @param green
     * @param blue
     */
    private void ledControl(Context context, int onMs, int offMs, int red, int green, int blue) {
        final String NOTIF_CHANNEL_ID = "pocstar";
        final int NOTIF_ID = 19800622;
        int color = last_color & 0xFFFF00;
        if (red > 0 || green > 0 || blue > 0) {
            color = Color.rgb(red, green, blue);
            last_color = color;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID);

        mBuilder.setAutoCancel(true)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.notify_icon)
                .setContentTitle("led")
                .setLights(color, onMs, offMs);
        Notification notification = mBuilder.build();
        notification.flags = 1024;
        nm.notify(NOTIF_ID, notification);
    }
}
