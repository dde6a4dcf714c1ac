/*
 * Turns the byte stream into packets in stages: first a 4-byte length, then a command id plus
 * body, with stage 2 passing raw data through. The current stage and byte count live in the
 * dispatcher's state. getMessageType and getMessageLength report it, and onData replaces it after
 * each chunk; a null state always means starting over with a 4-byte length.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.net.codec.ByteUtils;
import com.lorsatec.business.socket.handler.SocketSessionListener;
import com.lorsatec.business.tcp.protocol.Packet;

import java.nio.charset.StandardCharsets;

/**
 * SocketSessionListener的实现，实现了MessageDispatcher的解码
 */
class MessageParser implements SocketSessionListener {
    final MessageDispatcher dispatcher;

    MessageParser(MessageDispatcher parent) {
        this.dispatcher = parent;
    }

    @Override
    public int getMessageType() {
        // Lazily creates the initial state, both at start-up and whenever a callback has returned
        // null.
        if (this.dispatcher.state == null) {
            this.dispatcher.state = new ParseState(0, 4);
        }
        return this.dispatcher.state.stage;
    }

    @Override
    public void onError(int err) {
        this.dispatcher.listener.onError(err);
    }

    /**
     * 阶段0读取长度，阶段1读取命令ID和json内容，阶段2为原始数据
     * The content is decoded byte for byte (ISO-8859-1), so a binary body such as an order id
     * reaches its packet unchanged.
     */
    @Override
    public void onData(int expectedStage, long startPos, long endPos, byte[] data) {
        Logger.info("TParser", "readeddata:" + data);
        if (this.dispatcher.listener == null) {
            return;
        }
        if (expectedStage == 0) {
            // A length of 20 moves to stage 1 expecting 24 bytes: 4 for the command id and 20 for
            // the body.
            int packetLen = ByteUtils.readInt(data, 0);
            // A negative length is dropped, and the next 4 bytes are read as a new length.
            if (packetLen < 0) {
                Logger.error("TParser", "invalid packet length:" + packetLen);
                this.dispatcher.state = new ParseState(0, 4);
                return;
            }
            this.dispatcher.state = new ParseState(1, 4L + packetLen);
        } else if (expectedStage == 1) {
            int cmd = ByteUtils.readInt(data, 0);
            String json = new String(data, 4, data.length - 4, StandardCharsets.ISO_8859_1);
            Logger.info("TParser", "recv message, cmd:" + cmd + ", str:" + json);
            // An unknown or unreadable message is skipped, and the next length is read.
            this.dispatcher.state = new ParseState(0, 4);
            // An id missing from the table yields a null class, so newInstance throws and the
            // catch skips the message.
            try {
                Class clazz = (Class) MessageDispatcher.typeRegistry.get(cmd);
                Packet p = (Packet) clazz.newInstance();
                if (p.parse(json)) {
                    // Whatever route returns, null included, replaces the reset state set above.
                    this.dispatcher.state = this.dispatcher.listener.route(0, p);
                } else {
                    Logger.error("TParser", "parser data error, str:" + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (expectedStage == 2) {
            // Stage 2 hands the chunk and its range to the callback, whose return value sets the
            // next read.
            this.dispatcher.state = this.dispatcher.listener.onData(startPos, endPos, data);
        } else {
            Logger.error("TParser", "read unknown type:" + expectedStage);
        }
    }

    @Override
    public long getMessageLength() {
        if (this.dispatcher.state == null) {
            this.dispatcher.state = new ParseState(0, 4);
        }
        return this.dispatcher.state.expectedBytes;
    }
}
