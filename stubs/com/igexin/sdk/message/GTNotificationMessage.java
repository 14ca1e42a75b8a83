/*
 * Stand-in for GeTui's push SDK: a notification and its title and content.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTMessage {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
