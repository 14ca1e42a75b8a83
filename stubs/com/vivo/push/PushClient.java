/*
 * Stand-in for vivo's push SDK (its push server can't be had here): turnOnPush and getRegId keep
 * their listeners for the caller that plays the push service, which answers through them later.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static PushClient instance;

    private IPushActionListener turnOnPushListener;
    private IPushQueryActionListener regIdListener;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("the privacy statement is not agreed");
        }
    }

    /**
     * Nothing here calls the listener, and a second call drops the first; vivo's client reports
     * the state itself.
     */
    public void turnOnPush(IPushActionListener listener) {
        turnOnPushListener = listener;
    }

    public void getRegId(IPushQueryActionListener listener) {
        regIdListener = listener;
    }

    public IPushActionListener getTurnOnPushListener() {
        return turnOnPushListener;
    }

    public IPushQueryActionListener getRegIdListener() {
        return regIdListener;
    }
}
