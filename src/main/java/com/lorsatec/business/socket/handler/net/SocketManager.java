/*
 * Creates one SocketConnection up front. connect opens a blocking TCP socket to ip and port and
 * attaches it. send prints and swallows any exception, including the IllegalStateException thrown
 * when sending before connect.
 */
package com.lorsatec.business.socket.handler.net;

import java.io.IOException;
import java.net.Socket;

public class SocketManager {

	private SocketConnection connection;
	public SocketManager() {
		this.connection = new SocketConnection();
	}

	public synchronized void close() {
		if (connection != null) {
			connection.close();
		}
	}

	public void setListener(ConnectionMarker marker, MessageListener listener) {
		if (connection != null) {
			connection.setListener(marker, listener);
		}
	}

	public void send(Object data) {
		try {
			if (connection != null) {
				connection.send(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void connect(String ip, int port) throws IOException{
		Socket connectedSocket = new Socket(ip, port);
		connection.attach(connectedSocket);
	}
}
