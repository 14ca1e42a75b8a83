/*
 * Stand-in for Meizu's push SDK (its push server can't be had here): registering asks no one;
 * the answer comes through the app's MzPushMessageReceiver, played by the caller.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    /**
     * Does nothing, unlike Meizu's, which registers with its server.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
