/*
 * Reports the connect-init response to every listener, always with result code 0 regardless of the
 * packet's content.
 */
package com.lorsatec.business.tcp.protocol.client;

class InitRspHandler implements ClientAction {

    final TcpClient client;

    InitRspHandler(TcpClient client) {
        this.client = client;
    }

    @Override
    public void handle(ClientListener listener) {
        listener.onConnectInitRsp(0);
    }
}
