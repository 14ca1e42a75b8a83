/*
 * Stand-in for Meizu's push SDK: a notification message and its self-defined content.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {

    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }
}
