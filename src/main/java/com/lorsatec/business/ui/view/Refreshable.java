package com.lorsatec.business.ui.view;

/**
 * Told when the list wants its next page loaded.
 */
public interface Refreshable {
	public void onLoad();
}
