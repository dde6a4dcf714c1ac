/*
 * Runnable that opens the given SocketClient connection, so StoreLoginImpl can do the connect on a
 * separate thread after login.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.business.socket.SocketClient;

class PrefetchTask implements Runnable {
	final StoreLoginImpl owner;
	private final SocketClient syncService;

	PrefetchTask(StoreLoginImpl owner, SocketClient syncService) {
		this.owner = owner;
		this.syncService = syncService;
	}

	@Override
	public void run() {
		this.syncService.connect();
	}
}
