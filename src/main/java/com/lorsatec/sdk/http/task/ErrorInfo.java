/*
 * A value holder made once per failure; toString gives e.g. "status=502 message=HTTP 502" for
 * logs.
 */
package com.lorsatec.sdk.http.task;

/**
 * What went wrong in transport: the HTTP status (0 when none came) and the cause.
 */
public class ErrorInfo {
	public int status;
	public String message;

	public ErrorInfo(int status, String message) {
		this.status = status;
		this.message = message;
	}

	@Override
	public String toString() {
		return "status=" + status + " message=" + message;
	}
}
