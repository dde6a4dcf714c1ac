/*
 * The single callback type a session needs, combining MessageListener with ConnectionMarker.
 */
package com.lorsatec.business.socket.handler;

import com.lorsatec.business.socket.handler.net.ConnectionMarker;
import com.lorsatec.business.socket.handler.net.MessageListener;

public interface SocketSessionListener extends MessageListener, ConnectionMarker {

}
