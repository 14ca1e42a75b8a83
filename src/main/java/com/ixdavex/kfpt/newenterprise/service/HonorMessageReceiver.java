/*
 * Receives Honor push callbacks: a new token is logged and passed to sendClientID tagged CT_RY,
 * while data messages are ignored.
 */
package com.ixdavex.kfpt.newenterprise.service;

import android.util.Log;

import com.ixdavex.kfpt.newenterprise.MainApp;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

/**
 * 接收Push消息的服务
 */
public class HonorMessageReceiver extends HonorMessageService {

    /**
     * Empty, so data messages are dropped without being logged.
     */
    @Override
    public void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
    }


    /**
     * 这是在Token变化的时候，通过这个方法进行监听，所以真正使用Token的时候，需要从这里获取。
     *
     * @param pushToken 新的推送 token
     */
    @Override
    public void onNewToken(String pushToken) {
        Log.v("Android原生日志", "onNewToken is called. " + pushToken);
        MainApp.instance.sendClientID(MainApp.CT_RY, pushToken);
    }
}
