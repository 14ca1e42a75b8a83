/*
 * Stand-in for OPPO's Heytap push SDK (its push server can't be had here): register keeps the
 * callback for the caller that plays the push service, which answers through it later.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    private static ICallBackResultService pushCallback;

    private HeytapPushManager() {
    }

    /**
     * Empty here, whereas the Heytap SDK's init sets up its push client.
     */
    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        pushCallback = callback;
    }

    public static void getRegister() {
    }

    public static ICallBackResultService getPushCallback() {
        return pushCallback;
    }
}
