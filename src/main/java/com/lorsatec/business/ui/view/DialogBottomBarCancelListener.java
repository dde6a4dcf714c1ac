/*
 * Click handler for a DialogBottomBar's cancel control. It reads the bar's listener at click time,
 * so a listener set later still gets onCancel.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class DialogBottomBarCancelListener implements View.OnClickListener {
	final DialogBottomBar owner;

	DialogBottomBarCancelListener(DialogBottomBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
	}
}
