/*
 * Feeds raw replies straight into the request's onResponse, with no network, and checks what its
 * RequestCallback receives. The cases are a success envelope with data, an envelope with a
 * non-zero code, a body that is not an envelope, and a transport error. Each asserts the status
 * passed on and fields of the parsed result.
 */
package com.lorsatec.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.sdk.http.task.ErrorInfo;
import com.lorsatec.store.StoreList;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.store.model.StoreQueryByUserResult;
import com.lorsatec.voucher.api.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply envelope as BaseRequest reads it, through a request class of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseRequestTest {

	private RequestInfo info;
	/**
	 * The last values the callback saw; each reply overwrites both.
	 */
	private ApiResponse result;

	private final StoreList request = new StoreList(new RequestCallback<ApiResponse>() {
		@Override
		public void onResponse(RequestInfo requestInfo, ApiResponse response) {
			info = requestInfo;
			result = response;
		}
	});

	private void reply(RequestInfo status, int httpStatus, String body) {
		Response raw = new Response(httpStatus, null);
		raw.body = body;
		// Only a transport failure carries an ErrorInfo, built from the HTTP status.
		if (status == RequestInfo.ERROR) {
			raw.error = new ErrorInfo(httpStatus, "HTTP " + httpStatus);
		}
		((BaseRequest) request).onResponse(status, raw);
	}

	@Test
	public void okReplyFillsEnvelopeAndTheRequestsOwnResult() {
		// retCode 0 is ok, and data is a list that fills the request's own result type.
		reply(RequestInfo.SUCCESS, 200, "{\"retCode\":0,\"msg\":\"ok\",\"datetime\":\"2026-12-15 10:00:00\","
				+ "\"data\":[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"2\",\"name\":\"B\"}]}");
		assertSame(RequestInfo.SUCCESS, info);
		assertTrue(result.isOk());
		assertEquals("2026-12-15 10:00:00", result.datetime);
		// Index 1 checks that the list keeps the order of the JSON array.
		assertEquals("B", ((StoreInfoResult) ((StoreQueryByUserResult) result).infoResultList.get(1)).name);
	}

	@Test
	public void errorReplyKeepsCodeAndMessage() {
		reply(RequestInfo.SUCCESS, 200, "{\"retCode\":30000,\"msg\":\"参数错误\"}");
		assertSame(RequestInfo.SUCCESS, info);
		assertFalse(result.isOk());
		assertEquals(30000, result.retCode);
		// A failing code still yields a list, empty rather than null.
		assertTrue(((StoreQueryByUserResult) result).infoResultList.isEmpty());
	}

	@Test
	public void replyWithoutEnvelopeOrTransportFailureIsAnError() {
		reply(RequestInfo.SUCCESS, 200, "<html>busy</html>");
		// The transport reported success, yet a body without the envelope is passed on as ERROR
		// with no msg.
		assertSame(RequestInfo.ERROR, info);
		assertNull(result.msg);

		reply(RequestInfo.ERROR, 502, null);
		assertSame(RequestInfo.ERROR, info);
		assertNotNull(result.error);
	}
}
