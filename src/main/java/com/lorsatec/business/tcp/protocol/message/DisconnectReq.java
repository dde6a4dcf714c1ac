/*
 * Disconnect request, command id 10, with no body, so its header length is 0. parse accepts any
 * content, so every message with id 10 reaches TcpClient.onRequest.
 */
package com.lorsatec.business.tcp.protocol.message;

import com.lorsatec.business.tcp.protocol.CountedPacket;
import com.lorsatec.business.tcp.protocol.Header;

public class DisconnectReq extends CountedPacket {

    public DisconnectReq() {
        this.header = new Header(this.getCommandId(), getCounter());
        this.header.setLength(this.payloadLength());
    }

    @Override
    public boolean parse(String content) {
        return true;
    }

    public int getCommandId() {
        return 10;
    }
}
