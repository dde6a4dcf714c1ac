/*
 * Lists how a request moves data: file upload, download, or character data.
 */
package com.lorsatec.http.request;

public enum TransferType
{
	UPLOAD,
	DOWNLOAD,
	CDATA;
}
