/*
 * Reports a disconnect request from the server to every listener, logging first and always passing
 * the fixed code 100 rather than an error code.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.framework.util.Logger;

class DisconnectHandler implements ClientAction {
    final TcpClient client;

    DisconnectHandler(TcpClient client) {
        this.client = client;
    }

    @Override
    public void handle(ClientListener listener) {
        Logger.info("TCPClient", "invoke client business logic to handle");
        listener.onDisconnect(100);
    }
}
