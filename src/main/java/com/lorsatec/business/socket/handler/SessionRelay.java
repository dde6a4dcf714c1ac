/*
 * Holds its SocketSession and is passed to SocketManager as the ConnectionMarker.
 */
package com.lorsatec.business.socket.handler;

import com.lorsatec.business.socket.handler.net.ConnectionMarker;

class SessionRelay implements ConnectionMarker {

    final SocketSession session;

    SessionRelay(SocketSession session) {
        this.session = session;
    }
}
