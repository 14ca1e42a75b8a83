/*
 * Handles Xiaomi registration results. A successful register command forwards the returned regId
 * to the main activity with the Xiaomi type code; every other outcome is only logged.
 */
package com.ixdavex.kfpt.newenterprise;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米消息透传
 */
public class XMMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "小米推送-";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // On success the first command argument holds the regId; a null or empty argument list
        // gives null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
            // Result code 0 marks success. Failed registrations and other commands only log the
            // reason.
            if (message.getResultCode() == 0L) {
                MainApp.instance.sendClientID(MainApp.CT_XM, cmdArg1);

                MainApp.instance.showLog(TAG + "token(成功): ", cmdArg1);
            } else {
                MainApp.instance.showLog(TAG + "token(失败1): ", message.getReason());
            }
        } else {
            MainApp.instance.showLog(TAG + "token(失败2): ", message.getReason());
        }
    }

}
