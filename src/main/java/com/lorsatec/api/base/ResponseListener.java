package com.lorsatec.api.base;

import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.base.net.response.Response;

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
	public void onComplete(RequestInfo ti, Response response) {
		// Passes the task info and result to the request unchanged.
		r.onResponse(ti, response);
	}

}
