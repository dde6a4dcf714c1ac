/*
 * Called by RequestDispatcher once a successful run has re-sent its queued requests.
 */
package com.lorsatec.app.core;

public interface CompletionListener {
	public void onComplete();
}
