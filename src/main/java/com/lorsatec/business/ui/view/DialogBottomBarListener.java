/*
 * Receiver for a dialog bottom bar's two buttons, called by its cancel and confirm click handlers.
 */
package com.lorsatec.business.ui.view;

public interface DialogBottomBarListener {
	public void onCancel();

	public void onConfirm();
}
