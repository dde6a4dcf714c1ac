/*
 * Forwards every MessageListener call to the owning SocketSession's listener field. The field is
 * read on each call, so whatever listener the session holds at that moment answers. SocketSession
 * passes this object to SocketManager as the message listener.
 */
package com.lorsatec.business.socket.handler;

import com.lorsatec.business.socket.handler.net.MessageListener;

class ConnectionBridge implements MessageListener {

    final SocketSession session;

    ConnectionBridge(SocketSession session) {
        this.session = session;
    }

    @Override
    public void onError(int code) {
        session.listener.onError(code);
    }

    @Override
    public int getMessageType() {
        return session.listener.getMessageType();
    }

    @Override
    public long getMessageLength() {
        return session.listener.getMessageLength();
    }

    @Override
    public void onData(int what, long offset, long length, byte[] data) {
        session.listener.onData(what, offset, length, data);
    }
}
