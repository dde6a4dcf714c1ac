/*
 * Implementations come from ClientFactory; Request.execute calls execute on a worker thread.
 */
package com.lorsatec.lib.http.core;

/**
 * Carries out one request and tells the request's task how it ended.
 */
public interface Client {
	void execute(Request request);
}
