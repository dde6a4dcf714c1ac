/*
 * Carries a DigestRsp, command id 20, and gives each listener only its order id through
 * onPayOverPush; the response must be non-null when handle runs.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.business.net.response.DigestRsp;

class PayOverHandler implements ClientAction {
    final TcpClient client;
    private final DigestRsp payOverPush;

    PayOverHandler(TcpClient client, DigestRsp payOverPush) {
        this.client = client;
        this.payOverPush = payOverPush;
    }

    @Override
    public void handle(ClientListener listener) {
        listener.onPayOverPush(payOverPush.getOrderId());
    }
}
