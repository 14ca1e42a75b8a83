/*
 * Builds notifications on one high-importance channel whose ID is the package name plus ".push".
 * Each call first creates that channel, so callers need no separate setup, and it returns a
 * builder with only title and text set, leaving icon and intent to the caller. It uses API 26
 * classes, so it needs Android 8.0 or later.
 */
package com.ixdavex.kfpt.newenterprise;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Android 8.0 以上的通知渠道
 */
public class NotificationUtils {

    public static final String ANDROID_CHANNEL_ID = MainApp.PackageName + ".push";
    public static final String ANDROID_CHANNEL_NAME = "推送消息";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // Creating a channel whose ID already exists keeps the existing one, so calling this per
        // notification still leaves one channel.
        NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        return new Notification.Builder(context, ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body);
    }
}
