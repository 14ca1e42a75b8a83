/*
 * Extends the igexin SDK's PushService; its onBind rejects every bind by throwing
 * UnsupportedOperationException.
 */
package com.ixdavex.kfpt.newenterprise;

import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.PushService;

public class GTMessageService extends PushService {
    public GTMessageService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
