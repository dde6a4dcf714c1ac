/*
 * A main-thread singleton that reposts itself. Each run performs PointsRefreshTask and schedules
 * the next run one PERIOD later.
 */
package com.lorsatec.business.feature.points;

import android.os.Handler;
import android.os.Looper;

/**
 * Owns the session's periodic background work (PointsRefreshTask). clear() is called at login and
 * at logout: it drops what was scheduled and starts the schedule again, first run after
 * FIRST_DELAY, then every PERIOD.
 */
public class AssetsCache implements Runnable {

	/**
	 * 5 seconds before the first run, then every hour after that.
	 */
	static final long FIRST_DELAY = 5 * 1000L;
	static final long PERIOD = 60 * 60 * 1000L;

	private static AssetsCache instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PointsRefreshTask refreshTask = new PointsRefreshTask(this);

	private AssetsCache() {
	}

	public static synchronized AssetsCache getInstance() {
		if (instance == null) {
			instance = new AssetsCache();
		}
		return instance;
	}

	public void clear() {
		// Removing first keeps at most one pending run, so repeated clear() calls restart the
		// timer instead of stacking schedules.
		handler.removeCallbacks(this);
		handler.postDelayed(this, FIRST_DELAY);
	}

	@Override
	public void run() {
		refreshTask.run();
		handler.postDelayed(this, PERIOD);
	}
}
