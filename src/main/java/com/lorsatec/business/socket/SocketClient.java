/*
 * A Listener that can also open and close its own connection.
 */
package com.lorsatec.business.socket;

import com.lorsatec.app.messaging.Listener;

public interface SocketClient extends Listener {

    public void connect();

    public void disconnect();
}
