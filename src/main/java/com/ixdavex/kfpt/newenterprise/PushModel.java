/*
 * Nested data of a push message: only workBillBelongNav is read back, and setting title and
 * content lets one object hold all three when cached.
 */
package com.ixdavex.kfpt.newenterprise;

/**
 * 推送消息的数据，带上消息的标题和内容
 */
public class PushModel {

    private String msgTitle;
    private String msgContent;
    private String workBillBelongNav;

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getWorkBillBelongNav() {
        return workBillBelongNav;
    }
}
