/*
 * A marker type with no methods, passed alongside a MessageListener.
 */
package com.lorsatec.business.socket.handler.net;

public interface ConnectionMarker {

}
