/*
 * OPPO data-message service that keeps the SDK base behavior and overrides nothing.
 */
package com.ixdavex.kfpt.newenterprise;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO数据透传模式
 */
public class OPPOMessageService1 extends DataMessageCallbackService {

    private static final String TAG = "oppo推送-";

}
