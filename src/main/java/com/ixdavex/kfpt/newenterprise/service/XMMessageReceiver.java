/*
 * Handles Xiaomi push callbacks. Message arrivals, clicks and pass-through messages are only
 * written to the Android log. onCommandResult and onReceiveRegisterResult run the same check: when
 * the command is "register" and the result code is 0, the first command argument is taken as the
 * token and sent to sendClientID tagged CT_XM. If a successful registration is reported through
 * both callbacks, the token is forwarded once from each.
 */
package com.ixdavex.kfpt.newenterprise.service;

import android.content.Context;
import android.util.Log;

import com.ixdavex.kfpt.newenterprise.MainApp;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMMessageReceiver extends PushMessageReceiver {

    /**
     * 收到透传消息
     * @param context
     * @param miPushMessage 通知对象{@link com.xiaomi.mipush.sdk.MiPushMessage}
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.v("Android原生日志","onReceivePassThroughMessage is called. " + miPushMessage.toString());
    }

    /**
     * 收到通知消息的点击事件
     * @param context
     * @param miPushMessage 通知对象{@link com.xiaomi.mipush.sdk.MiPushMessage}
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.v("Android原生日志","onNotificationMessageClicked is called. " + miPushMessage.toString());
    }

    /**
     * 收到通知消息
     * @param context
     * @param miPushMessage 通知对象{@link com.xiaomi.mipush.sdk.MiPushMessage}
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.v("Android原生日志","onNotificationMessageArrived is called. " + miPushMessage.toString());
    }

    /**
     * 命令执行回执(如别名设置)
     * @param context
     * @param commandMessage 命令对象{@link com.xiaomi.mipush.sdk.MiPushCommandMessage}
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        Log.v("Android原生日志","onCommandResult is called. " + commandMessage.toString());
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        // The token stays null when the argument list is null or empty, and a successful register
        // result still passes that null to sendClientID.
        String token = null;
        if (arguments != null && !arguments.isEmpty())
        {
            token = arguments.get(0);
        }
        // Calling equals on the literal avoids a NullPointerException when the command is null.
        // The result code is compared as a long against 0L, and any other command or non-zero code
        // is only logged.
        if ("register".equals(command) && commandMessage.getResultCode() == 0L)
        {
            //调用方法绑定接口
            MainApp.instance.sendClientID(MainApp.CT_XM, token);
        }
    }

    /**
     * 注册结果
     * @param context
     * @param commandMessage 命令对象{@link com.xiaomi.mipush.sdk.MiPushCommandMessage}
     */
    @Override
    public void onReceiveRegisterResult(Context context,MiPushCommandMessage commandMessage) {
        Log.v("Android原生日志","onReceiveRegisterResult is called. " + commandMessage.toString());
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        String token = null;
        if (arguments != null && !arguments.isEmpty())
        {
            token = arguments.get(0);
        }
        // The same rule as onCommandResult: only a "register" command with result code 0 forwards
        // the first argument as the token.
        if ("register".equals(command) && commandMessage.getResultCode() == 0L)
        {
            MainApp.instance.sendClientID(MainApp.CT_XM, token);
        }
    }
}
