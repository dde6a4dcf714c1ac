/*
 * Holds a packet's command id, sequence number and body length; Packet.encode writes only the
 * length and command id, and callers set the length once the payload exists.
 */
package com.lorsatec.business.tcp.protocol;

/**
 * 每个请求应答的包头
 * Description: 消息的header，包括长度、命令请求ID，序列号
 */

public class Header {

    /**
     * 数据区域的长度
     */
    private int length;
    /**
     * 命令请求ID
     */
    private int cmd;
    /**
     * 请求的序列号
     */
    private int sequence;

    public Header(int cmd, int sequence) {
        this.cmd = cmd;
        this.sequence = sequence;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getCmd() {
        return cmd;
    }
}
