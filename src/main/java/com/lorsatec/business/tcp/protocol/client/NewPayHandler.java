/*
 * Signals a new-order push, an AckRsp with command id 16, to each listener; the argument is always
 * null.
 */
package com.lorsatec.business.tcp.protocol.client;

class NewPayHandler implements ClientAction {
    final TcpClient client;

    NewPayHandler(TcpClient client) {
        this.client = client;
    }

    @Override
    public void handle(ClientListener listener) {
        listener.onPayNewPush(null);
    }
}
