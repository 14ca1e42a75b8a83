/*
 * Stand-in for vivo's push SDK: the receiver whose callbacks the SDK calls; it decodes no
 * broadcast of its own.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    /**
     * Empty, so no callback below runs; vivo's receiver decodes the intent and calls them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
