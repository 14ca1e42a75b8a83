/*
 * Stand-in for GeTui's push SDK: a pass-through message and its payload.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
