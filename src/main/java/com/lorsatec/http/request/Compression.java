/*
 * Lists whether a request or reply body is gzip-compressed or not.
 */
package com.lorsatec.http.request;

public enum Compression
{
	NONE,
	GZIP;
}
