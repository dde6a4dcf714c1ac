/*
 * Passes a socket error code, received through ChannelListener.onError, unchanged to every
 * listener's onDisconnect.
 */
package com.lorsatec.business.tcp.protocol.client;

class DisconnectCodeHandler implements ClientAction {

    final ChannelListener channel;

    private final int code;

    DisconnectCodeHandler(ChannelListener channelListener, int code) {
        this.channel = channelListener;
        this.code = code;
    }

    @Override
    public void handle(ClientListener listener) {
        listener.onDisconnect(code);
    }
}
