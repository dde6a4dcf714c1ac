/*
 * A daemon loop that blocks on the manager's pending queue, so it uses no CPU while idle and never
 * keeps the process alive.
 */
package com.lorsatec.imageloader;

/**
 * Moves each queued task to the manager's waiting stack and starts as many as it has threads for.
 */
class DispatcherThread extends Thread {

	private final ImageLoaderManager manager;

	DispatcherThread(ImageLoaderManager manager) {
		super("Images-dispatcher");
		setDaemon(true);
		this.manager = manager;
	}

	@Override
	public void run() {
		while (true) {
			try {
				Object task = manager.pendingTasks.take();
				// Holding the manager's monitor across both calls means no other block
				// synchronized on the manager runs between the push and the start.
				synchronized (manager) {
					manager.waitingTasks.push(task);
					manager.startWaitingTasks();
				}
			} catch (InterruptedException e) {
				// Interrupting the thread ends the loop.
				return;
			}
		}
	}
}
