/*
 * Carries a ChecksumRsp, command id 18, and gives each listener only its order id through
 * onPayDelPush; the response must be non-null when handle runs.
 */
package com.lorsatec.business.tcp.protocol.client;

import com.lorsatec.business.net.response.ChecksumRsp;

class PayDelHandler implements ClientAction {
    final TcpClient client;
    private final ChecksumRsp payDelPush;

    PayDelHandler(TcpClient client, ChecksumRsp payDelPush) {
        this.client = client;
        this.payDelPush = payDelPush;
    }

    @Override
    public void handle(ClientListener listener) {
        listener.onPayDelPush(payDelPush.getOrderId());
    }
}
