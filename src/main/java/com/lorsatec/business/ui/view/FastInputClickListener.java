/*
 * Click handler for one FastInputItem row in a FastInputViewGroup. Each click flips the row's
 * CheckBox and CheckedTextView together and records the new state in the owner's checkedStates map
 * under the item's key.
 */
package com.lorsatec.business.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import com.lorsatec.api.coupon.FastInputItem;

class FastInputClickListener implements View.OnClickListener {
	final FastInputViewGroup owner;

	private final FastInputItem item;
	private final CheckBox checkBox;
	private final CheckedTextView checkedText;

	FastInputClickListener(FastInputViewGroup owner, CheckBox checkBox,
			CheckedTextView checkedText, FastInputItem item) {
		this.owner = owner;
		this.checkBox = checkBox;
		this.checkedText = checkedText;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The CheckBox state is the source of truth, and the text view is set to match it. This
		// brings the two back into step even if they started apart.
		boolean isCheck = checkBox.isChecked();
		checkedText.setChecked(!isCheck);
		checkBox.setChecked(!isCheck);
		owner.checkedStates.put(this.item.getKey(), !isCheck);
	}
}
