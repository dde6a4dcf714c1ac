/*
 * execute resolves a ClientFactory and creates the client on the calling thread. It then runs
 * client.execute on a shared cached pool, so it returns at once and results reach the caller
 * through the task. It depends on Resolver.install having run first.
 */
package com.lorsatec.lib.http.core;

import com.lorsatec.base.net.response.ImageTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call to a server; execute() runs it off the calling thread through a client of the
 * installed resolver, and the client reports to the task.
 */
public abstract class Request {

	/**
	 * A cached pool reuses idle threads and makes new ones as needed, with no upper bound.
	 */
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

	protected String id;
	private final ImageTask task;

	public Request(ImageTask task) {
		this.task = task;
	}

	public abstract Protocol getProtocol();

	public ImageTask getTask() {
		return task;
	}

	public String getId() {
		return id;
	}

	public void execute() {
		final Client client = ((ClientFactory) Resolver.getInstance().resolve(ClientFactory.class)).createClient();
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				client.execute(Request.this);
			}
		});
	}
}
