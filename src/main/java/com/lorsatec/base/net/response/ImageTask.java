/*
 * A single-method callback, called once per finished request with its outcome and raw Response.
 */
package com.lorsatec.base.net.response;

import com.lorsatec.framework.net.http.RequestInfo;

/**
 * Told when a request has finished, with how it ended and the raw reply.
 */
public interface ImageTask {
	void onComplete(RequestInfo info, Response response);
}
