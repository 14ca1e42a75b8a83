/*
 * Holds a pushed message's title, content and PushModel data; it has no setters, so only
 * reflection, as JSON parsing uses, fills them.
 */
package com.ixdavex.kfpt.newenterprise;

/**
 * 推送消息：{"msgTitle":…, "msgContent":…, "data":{…}}
 */
public class BaseTuiMsgModel {

    private String msgTitle;
    private String msgContent;
    private PushModel data;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public PushModel getData() {
        return data;
    }
}
