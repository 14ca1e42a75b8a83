/*
 * Stand-in for Huawei's HMS push SDK (HMS Core and its server can't be had here): the service
 * that HMS calls with a new token.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
