/*
 * Serialises one prerequisite request ahead of any number of queued requests. enqueue adds a
 * PendingRequest and calls the subclass's execute only when not busy. onResult then clears busy
 * and either re-sends every queued request or hands each its stored failure, and the queue is
 * emptied.
 */
package com.lorsatec.app.core;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RequestDispatcher {

	private boolean busy;
	private CompletionListener listener;
	protected List pending = new ArrayList();

	public abstract void execute();

	/** Status 620 means the session expired, except for the login requests themselves. */
	public static boolean isSessionExpired(String path, int status) {
		if (path.equals("user/login") || "store/login".equals(path) || "mobile/login.do".equals(path)) {
			return false;
		} else if (status == 620) {
			return true;
		} else {
			return false;
		}
	}

	public void enqueue(PendingRequest pendingRequest) {
		// contains uses equals, which PendingRequest does not override, so only the very same
		// instance is skipped.
		if (!pending.contains(pendingRequest)) {
			pending.add(pendingRequest);
		}
		if (!busy) {
			busy = true;
			execute();
		}
	}

	public void onResult(RequestInfo status, ApiResponse newResult) {
		// Statuses other than SUCCESS and ERROR leave busy set and the queue untouched.
		switch (status) {
		case SUCCESS:
			busy = false;
			if (newResult.isOk()) {
				succeedPending();
			} else {
				failPending();
			}
			break;
		case ERROR:
			busy = false;
			failPending();
			break;
		}
	}

	protected void failPending() {
		for (Iterator i = pending.iterator(); i.hasNext();) {
			PendingRequest pr = (PendingRequest) i.next();
			// Each callback gets the status and result stored when it was queued, not the outcome
			// of this run.
			pr.callback.onResponse(pr.status, pr.result);
		}
		pending.clear();
	}

	protected void succeedPending() {
		for (Iterator i = pending.iterator(); i.hasNext();) {
			PendingRequest pr = (PendingRequest) i.next();
			pr.owner.send();
		}
		pending.clear();
		if (listener != null) {
			listener.onComplete();
		}
	}

}
