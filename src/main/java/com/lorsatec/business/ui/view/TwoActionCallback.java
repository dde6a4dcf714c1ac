/*
 * Callback with a primary and a secondary action.
 */
package com.lorsatec.business.ui.view;

public interface TwoActionCallback {
	public void onPrimary();

	public void onSecondary();
}
