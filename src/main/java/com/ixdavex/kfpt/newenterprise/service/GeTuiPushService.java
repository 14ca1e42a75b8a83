package com.ixdavex.kfpt.newenterprise.service;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 使用个推消息通道
 */
public class GeTuiPushService extends PushService {
    
}
