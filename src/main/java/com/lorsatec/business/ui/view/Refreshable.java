package com.lorsatec.business.ui.view;

/**
 * One method, refresh, with no arguments and no result.
 */
public interface Refreshable {
	public void refresh();
}
