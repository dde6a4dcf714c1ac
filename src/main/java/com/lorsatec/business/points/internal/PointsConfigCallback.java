/*
 * Turns the reply to the merchant property request into a saved config and an optional result
 * code. A successful, ok reply is saved and reported as 0; a not-ok reply or an ERROR is reported
 * as 2.
 */
package com.lorsatec.business.points.internal;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.lib.api.property.model.PropertyConfig;
import com.lorsatec.framework.net.http.RequestInfo;

class PointsConfigCallback implements RequestCallback {

	private final PointsListener listener;

	final PointsConfig config;

	PointsConfigCallback(PointsConfig config, PointsListener listener) {
		this.config = config;
		this.listener = listener;
	}

	@Override
	public void onResponse(RequestInfo info, ApiResponse data) {
		// Assumes the response is a PropertyConfig; any other ApiResponse type makes the cast
		// fail.
		handleResult(info, (PropertyConfig) data);
	}

	public void handleResult(RequestInfo info, PropertyConfig result) {
		// Any RequestInfo other than SUCCESS or ERROR ends with no save and no callback. The
		// listener may be null, as reset passes it.
		if (info == RequestInfo.SUCCESS) {
			if (result.isOk()) {
				this.config.saveConfig(result);
				if (this.listener != null) {
					this.listener.onResult(0);
				}
			} else if (this.listener != null) {
				this.listener.onResult(2);
			}
		} else if ((info == RequestInfo.ERROR) && (this.listener != null))
			this.listener.onResult(2);
	}
}
