/*
 * Names pool threads Images-loader-1, -2 and so on. Each new pool gets a new factory, so the
 * numbering restarts at 1.
 */
package com.lorsatec.imageloader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {

	final ImageLoaderManager manager;
	private final AtomicInteger threadCounter;

	NamedThreadFactory(ImageLoaderManager manager) {
		this.manager = manager;
		this.threadCounter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "Images-loader-" + this.threadCounter.getAndIncrement());
	}
}
