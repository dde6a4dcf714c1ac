/*
 * isSuccess compares by identity, so a null info counts as a failure.
 */
package com.lorsatec.framework.net.http;

/**
 * How a request ended: SUCCESS when the server answered and its reply was read, ERROR when the
 * network or the reply failed.
 */
public enum RequestInfo {
	SUCCESS, ERROR;

	public static boolean isSuccess(RequestInfo info) {
		return info == SUCCESS;
	}
}
