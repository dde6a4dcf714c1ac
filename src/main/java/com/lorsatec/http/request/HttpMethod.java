/*
 * Lists the two HTTP methods a request can use.
 */
package com.lorsatec.http.request;

public enum HttpMethod
{
	POST,
	GET;
	private HttpMethod() {}
}
