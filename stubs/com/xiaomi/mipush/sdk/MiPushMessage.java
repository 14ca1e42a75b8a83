/*
 * Stand-in for Xiaomi's push SDK: a pushed message and its content.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    /**
     * No getContent here, unlike Xiaomi's class.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
