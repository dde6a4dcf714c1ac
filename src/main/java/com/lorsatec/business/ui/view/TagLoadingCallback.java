/*
 * Action callback that a TagLoadingView calls when its view is clicked.
 */
package com.lorsatec.business.ui.view;

public interface TagLoadingCallback {
	public void onAction();
}
