/*
 * Receives notification-tap broadcasts and passes the intent unchanged to sendTuiSongReceiver on
 * the running MainApp instance.
 */
package com.ixdavex.kfpt.newenterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击通知栏消息
 */
public class TuiSongReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MainApp.instance.sendTuiSongReceiver(intent);
    }
}
