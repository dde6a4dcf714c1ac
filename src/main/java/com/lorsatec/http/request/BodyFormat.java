/*
 * Lists the forms a request or reply body can take.
 */
package com.lorsatec.http.request;

public enum BodyFormat
{
	JSON,
	XML,
	CONTENT,
	FILE,
	RAWSTREAM;

	private BodyFormat() {}
}
