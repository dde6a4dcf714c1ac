/*
 * Maps the checked radio button of AdHistoryActivity's tab bar to tab 1, 2 or 3. It reads the
 * group's current checked id rather than the callback argument, and any other id does nothing.
 */
package com.lorsatec.business.ui.ad;

import android.widget.RadioGroup;

import com.lorsatec.business.R;

class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
	final AdHistoryActivity activity;

	TabChangeListener(AdHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int select = group.getCheckedRadioButtonId();
		if (select == R.id.radio_coupon) {
			activity.showTab(1);
		} else if (select == R.id.radio_sale) {
			activity.showTab(2);
		} else if (select == R.id.radio_discount) {
			activity.showTab(3);
		}
	}
}
