/*
 * OPPO compatible-mode message service; all handling comes from the SDK base class and nothing is
 * overridden.
 */
package com.ixdavex.kfpt.newenterprise;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO兼容模式
 */
public class OPPOMessageService2 extends CompatibleDataMessageCallbackService {

    private static final String TAG = "oppo推送-";

}
