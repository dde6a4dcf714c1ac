/*
 * Click handler for a DialogBottomBar's confirm control. It reads the bar's listener at click time
 * and does nothing while none is set.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class DialogBottomBarConfirmListener implements View.OnClickListener {
	final DialogBottomBar owner;

	DialogBottomBarConfirmListener(DialogBottomBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onConfirm();
		}
	}
}
