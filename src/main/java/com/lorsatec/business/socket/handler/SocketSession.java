/*
 * Keeps at most one SocketManager at a time and routes its callbacks to a SocketSessionListener
 * through a SessionRelay and a ConnectionBridge. connect closes any earlier manager, then builds,
 * wires and connects a new one. send and close do nothing while no manager exists.
 */
package com.lorsatec.business.socket.handler;

import com.lorsatec.business.socket.handler.net.SocketManager;

import java.io.IOException;

public class SocketSession {
    SocketSessionListener listener;
    private ConnectionBridge bridge;
    private SessionRelay relay;

    private SocketManager socketManager;

    public SocketSession(SocketSessionListener listener) {
        this.listener = listener;

        this.relay = new SessionRelay(this);
        this.bridge = new ConnectionBridge(this);
    }

    public void close() {
        if (socketManager != null) {
            socketManager.close();
            socketManager = null;
        }
    }

    public void send(Object data) {
        if (socketManager != null) {
            socketManager.send(data);
        }
    }

    public void connect(String host,int port) throws IOException {
        close();

        this.socketManager = new SocketManager();
        socketManager.setListener(relay, bridge);
        socketManager.connect(host, port);
    }
}
