/*
 * Callback told when a CheckableRelativeLayout's checked state changes, with the new state passed
 * in.
 */
package com.lorsatec.business.ui.view;

public interface CheckableLayoutListener {
	
	public void onCheckedChanged(CheckableRelativeLayout view, boolean isChecked);
}
