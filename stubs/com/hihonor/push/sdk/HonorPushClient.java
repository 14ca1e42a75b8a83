/*
 * Stand-in for Honor's push SDK: Honor push is supported on a phone whose maker is HONOR. There
 * is no Honor push service here, so init and getPushToken ask no one and nothing answers.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void init(Context context, boolean autoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
    }
}
