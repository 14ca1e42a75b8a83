/*
 * Stand-in for GeTui's push SDK (its push server can't be had here): initialize asks no one, and
 * the client ID comes through the app's GTIntentService, played by the caller. A feedback message
 * is taken when it names its task and message.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /**
     * Sends nothing; true only when taskid and messageid are both non-empty, unlike GeTui's, which
     * reports feedback to its server.
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
    }
}
