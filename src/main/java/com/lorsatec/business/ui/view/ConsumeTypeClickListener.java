/*
 * Click handler that turns its owning ConsumeTypeTextCheckView on and then tells the owner's
 * listener. It reads and writes the owner's package-visible fields directly.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class ConsumeTypeClickListener implements View.OnClickListener {
	final ConsumeTypeTextCheckView owner;

	ConsumeTypeClickListener(ConsumeTypeTextCheckView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// A click on a view that is already checked does nothing, so a click can check but never
		// uncheck. Unchecking is left to callers such as a check group.
		if (!owner.checked) {
			owner.setChecked(!owner.checked);
			if (owner.checkChangeListener != null) {
				owner.checkChangeListener.onCheckChanged(owner);
			}
		}
	}
}
