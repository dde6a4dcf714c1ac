/*
 * Bound to the main looper whatever thread builds it, so receive always runs on the main thread;
 * it keeps a strong reference to its screen.
 */
package com.lorsatec.lib.app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A screen's main-thread handler: the message bus hands it every message, and it passes each on to
 * its screen.
 */
class ScreenHandler extends Handler {

	interface Receiver {
		void receive(Message msg);
	}

	private final Receiver receiver;

	ScreenHandler(Receiver receiver) {
		super(Looper.getMainLooper());
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		receiver.receive(msg);
	}
}
