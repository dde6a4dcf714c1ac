/*
 * Base for every message on the wire, pairing an optional Header with an optional Payload. encode
 * lays out a frame as body length, command id, then body bytes, which is the layout MessageParser
 * reads back; parse is the decode side for the body.
 */
package com.lorsatec.business.tcp.protocol;

import com.lorsatec.business.net.codec.ByteWriter;

import java.io.Serializable;

public abstract class Packet implements Serializable {

    protected Header header;

    protected Payload payload;

    public int payloadLength() {
        return payload == null ? 0 : payload.getLength();
    }

    /**
     * 解析报文内容
     *
     * @param content json格式数据
     * @return 解析成功返回true
     */
    public abstract boolean parse(String content);

    /**
     * 编码Packet：长度、命令ID、数据区域
     */
    public byte[] encode() {
        // Eight bytes cover the two header ints; for example, a 20-byte body gives a 28-byte
        // buffer.
        ByteWriter pack = new ByteWriter(8 + payloadLength());
        if (this.header != null) {
            pack.writeInt(this.header.getLength());
            pack.writeInt(this.header.getCmd());
        }
        if (this.payload != null) {
            pack.writeBytes(this.payload.getData());
        }
        return pack.getBuffer();
    }

}
