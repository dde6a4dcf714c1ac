package com.lorsatec.business.points.internal;

/**
 * Result of a points config fetch. Called at most once per request, and only when a listener was
 * given.
 */
public interface PointsListener {
	// result: 0, success
	// result: 2, error
	void onResult(int result);
}
