/*
 * A single-method listener that DelayedSender calls on the main thread.
 */
package com.lorsatec.business.image;

/**
 * Receives a message code and its data once a DelayedSender lets it through.
 */
public interface Callback {
	void onMessage(int code, Object data);
}
