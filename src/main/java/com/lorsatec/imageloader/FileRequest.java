/*
 * Wraps an HTTP GET whose response body is saved to a file, with the result reported to an
 * ImageTask. The constructor fills in the URL, query body and headers; setFile must come before
 * send so the download has a target.
 */
package com.lorsatec.imageloader;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.base.net.response.ImageTask;
import com.lorsatec.base.util.DeviceUtils;
import com.lorsatec.voucher.util.ObjectUtils;
import com.lorsatec.http.request.BodyFormat;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.http.request.HttpRequest;

public class FileRequest {

	private HttpRequest request;

	public FileRequest(String pathInfo, String queryStr, ImageTask callback) {
		request = new HttpRequest(callback);
		request.setUrl(pathInfo);
		request.setBody(queryStr);
		// TOKEN is sent only when a user token is stored, while IMEI is always sent.
		if (!ObjectUtils.isEmpty(IntentExtras.getString("USER_TOKEN"))) {
			request.addHeader("TOKEN", IntentExtras.getString("USER_TOKEN"));
		}
		request.addHeader("IMEI", DeviceUtils.getImei(BaseApplication.getAppContext()));

		request.setMethod(HttpMethod.GET);
		request.setFormat(BodyFormat.FILE);
	}

	/** Where the downloaded file is saved. */
	public void setFile(java.io.File file) {
		request.setSaveFile(file);
	}

	public void send() {
		request.execute();
	}

}
