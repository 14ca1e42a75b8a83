/*
 * Receives Honor push token refreshes and forwards each new token with the Honor type code to the
 * main activity through the application singleton, which must already be set.
 */
package com.ixdavex.kfpt.newenterprise;

import com.hihonor.push.sdk.HonorMessageService;

/**
 * 荣耀透传
 */
public class RYMessageReceiver extends HonorMessageService {

    private static final String TAG = "荣耀推送-";

    public RYMessageReceiver() {
    }

    /**
     * 监听token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        MainApp.instance.showLog(TAG + "token: ", token);

        MainApp.instance.sendClientID(MainApp.CT_RY, token);
    }


}
