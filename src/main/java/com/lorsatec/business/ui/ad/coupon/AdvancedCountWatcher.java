/*
 * Keeps the advanced count field of the second coupon step free of a leading zero and no larger
 * than the owner's maxAdvancedCount. It undoes the offending keystroke, puts the cursor back and
 * shows a message.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.text.Editable;

import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.R;
import com.lorsatec.business.listener.SimpleTextWatcher;

class AdvancedCountWatcher extends SimpleTextWatcher {
	final CouponStepTwoFragment owner;

	private int selectionStart;
	private int selectionEnd;

	AdvancedCountWatcher(CouponStepTwoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = owner.advancedCountEdit.getSelectionStart();
		selectionEnd = owner.advancedCountEdit.getSelectionEnd();

		String str = s.toString();
		// Empty or non-numeric text, or more digits than a long holds, leaves value at 0, so such
		// text never takes the limit branch.
		long value = 0;
		try {
			value = Long.parseLong(str);
		} catch (Exception ignored) {

		}

		if (!DateValidator.isEmpty(str) && str.charAt(0) == '0') {
			s.delete(0, 1);
			owner.advancedCountEdit.setText(s);
			owner.advancedCountEdit.setSelection(0);
		} else if (value > owner.maxAdvancedCount) {
			// Drops the character just before the cursor. With a limit of 50, typing 7 after 5
			// gives "57" with the cursor at 2, so delete(1, 2) leaves "5" and the cursor goes to
			// 1.
			s.delete(selectionStart - 1, selectionEnd);

			int position = selectionStart - 1;

			owner.advancedCountEdit.setText(s);
			owner.advancedCountEdit.setSelection(position);
			owner.showMessage(R.string.coupon_input_check_adv_count);
		}
	}
}
