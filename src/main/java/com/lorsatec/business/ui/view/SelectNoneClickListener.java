/*
 * Click handler owned by a SelectView. It reads the view's listener field directly and, after
 * onSecondary, switches the view back to its other state.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

/**
 * "Select none": tells the listener, then offers "select all".
 */
class SelectNoneClickListener implements View.OnClickListener {
	final SelectView owner;

	SelectNoneClickListener(SelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onSecondary();
		}
		owner.showSelectAll();
	}
}
