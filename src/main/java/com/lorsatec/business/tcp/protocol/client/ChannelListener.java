/*
 * Bridges MessageParser to TcpClient: decoded request packets and result responses go to the
 * matching TcpClient handler, and socket errors become a disconnect event for all listeners.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.business.tcp.protocol.CountedPacket;
import com.lorsatec.business.tcp.protocol.Packet;
import com.lorsatec.business.tcp.protocol.ResultResponse;

class ChannelListener implements ReceiveCallback {

    final TcpClient client;

    ChannelListener(TcpClient client) {
        this.client = client;
    }

    @Override
    public ParseState route(int type, Packet packet) {
        // Any other packet type returns null, which makes the parser fall back to reading a fresh
        // length prefix.
        return packet instanceof CountedPacket ? client.onRequest(type, packet) : packet instanceof ResultResponse ? client.onResponse(type, packet) : null;
    }

    @Override
    public ParseState onData(long startPos, long endPos, byte[] data) {
        return null;
    }

    @Override
    public void onError(int errCode) {
        client.dispatchEvent(new DisconnectCodeHandler(this, errCode));
    }
}
