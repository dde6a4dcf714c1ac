/*
 * Click handler for a TextCheckView. A click on an unchecked view checks it and tells its
 * listener. A click on a checked view is ignored, so a click never unchecks.
 */
package com.lorsatec.business.ui.view;

import android.view.View;

class TextCheckClickListener implements View.OnClickListener {
	final TextCheckView owner;

	TextCheckClickListener(TextCheckView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (!owner.checked) {
			owner.setChecked(!owner.checked);
			if (owner.checkChangeListener != null) {
				owner.checkChangeListener.onCheckChanged(owner);
			}
		}
	}
}
