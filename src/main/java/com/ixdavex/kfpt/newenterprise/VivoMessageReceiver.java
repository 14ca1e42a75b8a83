/*
 * vivo push message receiver that relies entirely on the SDK base class and overrides no callback.
 */
package com.ixdavex.kfpt.newenterprise;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * VIVO(原生)
 */
public class VivoMessageReceiver  extends OpenClientPushMessageReceiver {
    private static final String TAG = "vivo推送-";

    public VivoMessageReceiver() {
    }

}
