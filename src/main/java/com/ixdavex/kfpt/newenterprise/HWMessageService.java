/*
 * Receives Huawei push token refreshes and forwards each new token, tagged with the Huawei type
 * code, to the main activity through the application singleton.
 */
package com.ixdavex.kfpt.newenterprise;

import com.huawei.hms.push.HmsMessageService;

/**
 * 华为（HMS）消息透传
 */
public class HWMessageService extends HmsMessageService {
    private static final String TAG = "华为推送-";
    public HWMessageService() {
    }

    /**
     * 监听token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        MainApp.instance.showLog(TAG + "token: ", token);

        MainApp.instance.sendClientID(MainApp.CT_HW, token);
    }

}
