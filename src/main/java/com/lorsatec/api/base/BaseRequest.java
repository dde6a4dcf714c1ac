/*
 * Sends one API call and turns its raw reply into a typed result. execute() builds the
 * HttpRequest, sets the url and headers, runs the parameter hooks in order and sends it. The reply
 * comes back through ResponseListener into onResponse(RequestInfo, Response). That method creates
 * the result and parses it, then either queues the request with LoginManager or calls the
 * callback.
 */
package com.lorsatec.api.base;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.app.core.PendingRequest;
import com.lorsatec.app.core.RequestDispatcher;
import com.lorsatec.base.net.response.Response;
import com.lorsatec.base.util.DeviceUtils;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.http.request.HttpRequest;
import com.lorsatec.sdk.http.task.ErrorInfo;
import com.lorsatec.store.LoginManager;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.voucher.util.ObjectUtils;

/**
 * One call to the platform server. A subclass names its path, fills the outgoing request and reads
 * the reply's body into its result; this class sends it to SERVICES_URL + path with the session
 * token, reads the envelope (retCode, msg, datetime), logs in again and resends when the session
 * has expired (620), and hands (RequestInfo, result) to the callback.
 *
 * <p>The request classes name each hook in one of several ways; all of them are served here.
 */
public abstract class BaseRequest {

	protected final RequestCallback callback;

	/** The outgoing request, under each name the subclasses use. */
	protected HttpRequest params;
	protected HttpRequest request;
	protected HttpRequest httpRequest;

	public BaseRequest(RequestCallback callback) {
		this.callback = callback;
	}

	public void send() {
		execute();
	}

	public void execute() {
		HttpRequest http = new HttpRequest(new ResponseListener(this));
		// The three names share one request, and they are set before the hooks run so that any of
		// them can fill it.
		params = request = httpRequest = http;
		// No separator is added between the SERVICES_URL extra and the path.
		http.setUrl(IntentExtras.getString("SERVICES_URL") + path());
		String token = IntentExtras.getString("USER_TOKEN");
		if (!ObjectUtils.isEmpty(token)) {
			http.addHeader("TOKEN", token);
		}
		http.addHeader("IMEI", DeviceUtils.getImei(BaseApplication.getAppContext()));
		// The parameter hooks run in this order, after the url and headers are set.
		buildParams();
		fillParams();
		addParams();
		configureRequest();
		http.execute();
	}

	/** Called by the finished HTTP call. */
	void onResponse(RequestInfo info, Response raw) {
		// The first factory hook that returns non-null wins, and a plain ApiResponse is used
		// otherwise. A subclass whose parser casts the result must therefore override one of the
		// factories.
		ApiResponse result = firstNonNull(newResult(), newResponse(), createEntity(), createResult());
		if (result == null) {
			result = new ApiResponse();
		}
		if (info == RequestInfo.SUCCESS) {
			// A parse exception becomes the result's error, with the HTTP status, rather than
			// propagating.
			try {
				onResponse(result, raw);
			} catch (RuntimeException e) {
				result.error = new ErrorInfo(raw.status, e.toString());
			}
			// A reply with no msg field counts as an error even though the HTTP call itself
			// succeeded.
			if (result.msg == null) {
				info = RequestInfo.ERROR;
			}
		} else {
			result.error = raw == null ? null : raw.error;
		}
		// When RequestDispatcher judges the session expired for this path and retCode, the
		// request, callback, info and result go to LoginManager, and the callback is not called
		// here.
		if (info == RequestInfo.SUCCESS && RequestDispatcher.isSessionExpired(path(), result.retCode)) {
			LoginManager.getInstance().enqueue(new PendingRequest(this, callback, info, result));
			return;
		}
		if (callback != null) {
			callback.onResponse(info, result);
		}
	}

	/** Reads the whole reply; a subclass that needs its headers overrides this and calls super. */
	protected void onResponse(ApiResponse result, Response raw) {
		parseResult(result, raw);
	}

	/** Reads the envelope, then hands the body to the subclass's parser. */
	protected void parseResult(ApiResponse result, Response raw) {
		JsonNode root = JsonNode.parse(raw.body);
		result.retCode = root.getInt("retCode");
		result.msg = root.getString("msg");
		result.datetime = root.getString("datetime");
		// The body hooks run only when the envelope has a msg, and always in this order.
		if (result.msg != null) {
			parseResponse(result, root);
			handleResult(result, root);
			parseUserData(result, root);
			onResponse(result, root);
		}
	}

	private String path() {
		return firstNonNull(getPath(), getUrl(), getUrlPath());
	}

	@SafeVarargs
	private static <T> T firstNonNull(T... values) {
		// Null when every value is null or when no value is given.
		for (T value : values) {
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	// The result factory.
	protected ApiResponse newResult() {
		return null;
	}

	protected ApiResponse newResponse() {
		return null;
	}

	protected ApiResponse createEntity() {
		return null;
	}

	protected ApiResponse createResult() {
		return null;
	}

	// The body parser.
	protected void parseResponse(ApiResponse result, JsonNode root) {
	}

	protected void handleResult(ApiResponse result, JsonNode root) {
	}

	protected void parseUserData(ApiResponse result, JsonNode root) {
	}

	protected void onResponse(ApiResponse result, JsonNode root) {
	}

	// The parameter filler.
	protected void buildParams() {
	}

	protected void fillParams() {
	}

	protected void addParams() {
	}

	protected void configureRequest() {
	}

	// The path under SERVICES_URL.
	protected String getPath() {
		return null;
	}

	protected String getUrl() {
		return null;
	}

	protected String getUrlPath() {
		return null;
	}
}
