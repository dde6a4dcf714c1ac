package com.lorsatec.api.base;

import com.lorsatec.sdk.http.task.ImageTask;
import com.lorsatec.sdk.http.task.RequestInfo;
import com.lorsatec.sdk.http.task.TaskResult;

// Forwards the finished task's response to the owning request.
class ResponseListener implements ImageTask {

	final BaseRequest r;

	/**
	 * Keeps the owning request so a completed task reports back to it.
	 */
	ResponseListener(BaseRequest r) {
		this.r = r;
	}

	@Override
	public void onComplete(RequestInfo ti, TaskResult response) {
		// Passes the task info and result to the request unchanged.
		r.onResponse(ti, response);
	}

}
