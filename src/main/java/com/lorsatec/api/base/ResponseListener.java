/*
 * Bridges the ImageTask callback to a BaseRequest: each listener keeps one fixed request and
 * passes both the RequestInfo and the Response on to its onResponse.
 */
package com.lorsatec.api.base;

import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.base.net.response.Response;

// Forwards the finished task's response to the owning request.
class ResponseListener implements ImageTask {

	final BaseRequest request;

	ResponseListener(BaseRequest request) {
		this.request = request;
	}

	@Override
	public void onComplete(RequestInfo info, Response response) {
		request.onResponse(info, response);
	}

}
