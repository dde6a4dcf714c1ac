/*
 * Every post() queues its own delayed Runnable on the main looper, so messages arrive in post
 * order, each DELAY_MILLIS after it was posted.
 */
package com.lorsatec.business.image;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands each posted message to the callback on the main thread, a moment later, so that what the
 * message tells of can be read back from the server when a screen asks for it.
 */
public class DelayedSender {

	static final long DELAY_MILLIS = 500;

	private final Callback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DelayedSender(Callback callback) {
		this.callback = callback;
	}

	public void post(final int code, final Object data) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread even when post was called from another thread.
				callback.onMessage(code, data);
			}
		}, DELAY_MILLIS);
	}
}
