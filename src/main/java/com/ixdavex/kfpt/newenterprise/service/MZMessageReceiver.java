/*
 * Handles Meizu push SDK callbacks. Only the registration status acts: it logs the status and
 * forwards a non-empty push ID to MainApp tagged CT_MZ, so the app receives this device's Meizu
 * address.
 */
package com.ixdavex.kfpt.newenterprise.service;

import android.content.Context;
import android.text.TextUtils;

import com.ixdavex.kfpt.newenterprise.MainApp;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族通道的推送信息接收处理
 */
public class MZMessageReceiver extends MzPushMessageReceiver {
    /**
     * A fixed log tag rather than the class name, used for showLog calls.
     */
    private static final String TAG = "MZMessageReceiver";

    /**
     * A register status that carries a push ID forwards it to sendClientID; a failed one, with
     * no ID, is only logged. The remaining callbacks are empty overrides.
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The status is logged before the check, so a failed registration still leaves a trace in
        // the log.
        MainApp.instance.showLog(TAG,"onRegisterStatus:" + registerStatus);
        // TextUtils.isEmpty treats null and "" alike, so neither value reaches sendClientID.
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            MainApp.instance.sendClientID(MainApp.CT_MZ, registerStatus.getPushId());
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }
}
