/*
 * Wraps a message body's raw bytes; data must be non-null, since getLength reads its length
 * directly.
 */
package com.lorsatec.business.tcp.protocol;

/**
 * Description: 数据区域
 */
public class Payload {

    private byte[] data;

    public Payload(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return data.length;
    }
}
