/*
 * Process-wide singleton that fans messages out to every registered android Handler.
 * broadcast(int) sends each handler an empty message with that id. broadcast(int, Object) wraps
 * the object in a new Message and passes it to dispatch, which posts a separate copy to each
 * handler. Every list operation is synchronized on the bus.
 */
package com.lorsatec.app.core;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MessageBus {

	private static MessageBus instance = null;
	/**
	 * Holds Handler instances; a handler registered twice receives each message twice, and
	 * unregister removes only one of its entries.
	 */
	private List handlers = new Vector();

	private MessageBus() {

	}

	public static MessageBus getInstance() {
		if (instance == null) {
			instance = new MessageBus();
		}

		return instance;
	}

	public synchronized void broadcast(int messageId) {
		Iterator it = handlers.iterator();

		while (it.hasNext()) {
			Handler aHandler = (Handler) it.next();
			aHandler.sendEmptyMessage(messageId);
		}
	}
	
	public synchronized void broadcast(int messageId, Object object){
		Message message = new Message();
		message.obj = object;
		message.what = messageId;
		this.dispatch(message);
	}

	public synchronized void register(Handler handle) {
		handlers.add(handle);
	}

	public synchronized void dispatch(Message msg) {
		Iterator it = handlers.iterator();
		while (it.hasNext()) {
			Handler aHandler = (Handler) it.next();
			// Message.obtain(msg) makes a copy for each handler, so the passed msg itself is never
			// queued.
			aHandler.sendMessage(Message.obtain(msg));
		}
	}

	public synchronized void unregister(Handler handle) {
		handlers.remove(handle);
	}
}
