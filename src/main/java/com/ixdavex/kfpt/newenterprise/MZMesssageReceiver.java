/*
 * Receives callbacks from the Meizu push SDK and passes two of them to MainApp.instance. A
 * registration's push ID goes to sendClientID under CT_MZ. A clicked notification's self-defined
 * content goes to sendMessageFormNotif. Both handled events are logged under TAG first, and
 * MainApp.instance must be non-null by then.
 */
package com.ixdavex.kfpt.newenterprise;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族推送消息类
 */
public class MZMesssageReceiver extends MzPushMessageReceiver {
    public static final String TAG = "FKPT_MZ";

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        MainApp.instance.showLog(TAG,"onRegisterStatus is called. " + registerStatus.toString());
        // The push ID is forwarded tagged CT_MZ each time registration reports one back.
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            MainApp.instance.sendClientID(MainApp.CT_MZ,registerStatus.getPushId());
        }
    }

    /**
     * Unregister, switch, tag and alias results are ignored, and nothing is logged for them.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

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
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // The superclass handler runs before logging and relaying.
        super.onNotificationClicked(context, mzPushMessage);
        MainApp.instance.showLog(TAG,"onNotificationClicked is called. " + mzPushMessage.toString());
        // Only the self-defined content string is passed on, not the whole message.
        MainApp.instance.sendMessageFormNotif(mzPushMessage.getSelfDefineContentString());
    }
}
