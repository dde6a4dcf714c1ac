/*
 * Joins the app's MessageBus as a main-looper Handler and keeps a copy of each message sent to it,
 * so a test can wait for a message code. Messages are only delivered while the test idles the
 * Robolectric main looper, which await and got do in 100 ms steps. close undoes the constructor's
 * registration.
 */
package com.lorsatec.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorsatec.app.core.MessageBus;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.store.login.StoreLoginApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Listens on the app's message bus the way a screen does, and waits for a message code. */
public class Bus extends Handler {

	public final List<Message> messages = new ArrayList<>();

	public Bus() {
		super(Looper.getMainLooper());
		MessageBus.getInstance().register(this);
	}

	@Override
	public void handleMessage(Message msg) {
		// Copied because the looper recycles the delivered Message once this method returns, which
		// would clear the fields of the one in the list.
		messages.add(Message.obtain(msg));
	}

	public void close() {
		MessageBus.getInstance().unregister(this);
	}

	/** Runs the main looper until a message with this code arrives, and returns it (and forgets the earlier ones). */
	public Message await(int what) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).what == what) {
					Message found = messages.get(i);
					// Drops the match and everything before it, so a later await for the same code
					// needs a new message.
					messages.subList(0, i + 1).clear();
					return found;
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("no message " + what);
		return null;
	}

	/** Runs the main looper for a while and tells whether a message with this code came. */
	public boolean got(int what, long millis) {
		long end = System.currentTimeMillis() + millis;
		// Always runs the whole span, even after a match has come, and leaves the list unchanged.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		for (Message message : messages) {
			if (message.what == what) {
				return true;
			}
		}
		return false;
	}

	/** Logs in to store 1001 with the seed account through the app's login service. */
	public void logIn() {
		ObjectRegistry.get(StoreLoginApi.class).login("13800000000", "123456", null);
		await(268435457);
	}
}
