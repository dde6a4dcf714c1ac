/*
 * Click handler owned by a SelectView. It reads the view's listener field directly and, after
 * onPrimary, switches the view to its other state.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

/**
 * "Select all": tells the listener, then offers "select none".
 */
class SelectAllClickListener implements View.OnClickListener {
	final SelectView owner;

	SelectAllClickListener(SelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onPrimary();
		}
		owner.showSelectNone();
	}
}
