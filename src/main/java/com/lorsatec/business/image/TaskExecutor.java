/*
 * A lazily created singleton around one worker thread. Tasks run in submission order and never
 * overlap, so a slow task delays the rest.
 */
package com.lorsatec.business.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (cache reads and the like) one task at a time, off the main thread.
 */
public class TaskExecutor {

	private static TaskExecutor instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private TaskExecutor() {
	}

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
