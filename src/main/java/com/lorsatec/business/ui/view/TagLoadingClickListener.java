/*
 * Click handler that forwards a click to its TagLoadingView's listener through onAction. It does
 * nothing while no listener is set.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class TagLoadingClickListener implements View.OnClickListener {
	final TagLoadingView owner;

	TagLoadingClickListener(TagLoadingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onAction();
		}
	}
}
