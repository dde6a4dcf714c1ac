package com.lorsatec.business.ui.view;

/**
 * One method, dismiss, with no arguments and no result.
 */
public interface Dismissible { 
	public void dismiss();
}
