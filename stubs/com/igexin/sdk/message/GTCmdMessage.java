/*
 * Stand-in for GeTui's push SDK: the result of a command, by its action code. The tag and alias
 * results carry their serial number and result code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTMessage {

    private int action;
    private String sn;
    private String code;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", sn=" + sn + ", code=" + code + "}";
    }
}
