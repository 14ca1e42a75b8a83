/*
 * Stand-in for Xiaomi's push SDK (its push server can't be had here): registering asks no one;
 * the answer comes through the app's PushMessageReceiver, played by the caller.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    /**
     * Does nothing; Xiaomi's registers with its server.
     */
    public static void registerPush(Context context, String appID, String appToken) {
    }
}
