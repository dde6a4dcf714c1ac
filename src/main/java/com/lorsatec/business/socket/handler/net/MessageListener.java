/*
 * Supplies the type and length of each incoming message, then receives its chunks and errors.
 */
package com.lorsatec.business.socket.handler.net;

public interface MessageListener {

    void onError(int code);

    int getMessageType();

    long getMessageLength();

    void onData(int what, long offset, long length, byte[] data);
}
