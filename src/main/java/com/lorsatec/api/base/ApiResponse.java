/*
 * Base result type for API calls: a return code, message, timestamp, optional error and transfer
 * progress, all held as public fields on a JsonNode.
 */
package com.lorsatec.api.base;

import com.lorsatec.sdk.http.task.ErrorInfo;
import com.lorsatec.core.http.response.JsonNode;

public class ApiResponse extends JsonNode {
	public int retCode = 0;
	public String msg;
	public String datetime;
	public ErrorInfo error;
	public Progress progress;
	
	/**
	 * Compares msg to OK ignoring case, so "ok" also passes; msg must be non-null first.
	 */
	public boolean isOk() {
		return "OK".equals(msg.toUpperCase());
	}
	
	@Override
	public String toString() {
		return "retCode=" + retCode + " msg=" + msg + " datetime=" + datetime + " error=["
				+ (error == null ? null : error.toString()) + "] progress=["
				+ (progress == null ? null : progress.toString()) + "]";
	}
}
