package com.lorsatec.business.socket.handler;

import com.lorsatec.business.socket.handler.net.MessageListener;

/**
 * Forwards every MessageListener call to the session's listener, read through the session on each
 * call. Framing and data handling stay with SocketSessionListener.
 */
class ConnectionBridge implements MessageListener {

    final SocketSession handler;

    ConnectionBridge(SocketSession socketHandler) {
        this.handler = socketHandler;
    }

    @Override
    public void onError(int code) {
        handler.listener.onError(code);
    }

    @Override
    public int getMessageType() {
        return handler.listener.getMessageType();
    }

    @Override
    public long getMessageLength() {
        return handler.listener.getMessageLength();
    }

    @Override
    public void onData(int what, long offset, long length, byte[] data) {
        handler.listener.onData(what, offset, length, data);
    }
}
