package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's GTTransmitMessage: a transmitted (pass-through) push, its payload.
 */
public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
