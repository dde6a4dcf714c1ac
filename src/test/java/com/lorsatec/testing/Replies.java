package com.lorsatec.testing;

import static org.junit.Assert.assertNotNull;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.business.config.server.ServerConfig;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.stubs.StandIns;
import com.lorsatec.voucher.api.RequestCallback;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Catches what requests hand their callback, for tests that talk to the stand-ins on this machine. */
public class Replies implements RequestCallback<ApiResponse> {

	public RequestInfo info;
	private final BlockingQueue<ApiResponse> results = new LinkedBlockingQueue<>();

	/** Starts the platform and push stand-ins (once) from their seed, and points the app at them. */
	public static void useStandIns() {
		StandIns.start("127.0.0.1");
		StandIns.reset();
		ServerConfig.getInstance().refresh();
	}

	@Override
	public void onResponse(RequestInfo requestInfo, ApiResponse response) {
		info = requestInfo;
		results.add(response);
	}

	@SuppressWarnings("unchecked")
	public <T extends ApiResponse> T next() throws InterruptedException {
		ApiResponse result = results.poll(20, TimeUnit.SECONDS);
		assertNotNull("no reply", result);
		return (T) result;
	}
}
