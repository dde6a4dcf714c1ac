/*
 * Recomputes the points and gold cost each time the count text changes, and strips a leading zero.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.text.Editable;

import com.lorsatec.business.listener.SimpleTextWatcher;
import com.lorsatec.common.util.DateValidator;

class CouponCountWatcher extends SimpleTextWatcher {
    final CouponStepOneFragment outer;

    CouponCountWatcher(CouponStepOneFragment fragment) {
        super();
        outer = fragment;
    }
    @Override
    public void afterTextChanged(Editable s) {
    	String count_string = s.toString();
        // Empty or unparsable text counts as 0, so both costs show 0. After a zero is deleted,
        // setText fires this watcher again, removing further zeros one at a time. Gold uses
        // integer division: for example, count 10 at 5 points per coupon and 3 points per gold
        // gives 50 points and 16 gold.
        long count = 0;
        try {
            count = Long.parseLong(count_string);
        } catch (Exception e) {
            // igore
        }
        if (!DateValidator.isEmpty(count_string)) {
            if (count_string.charAt(0) == '0') {
                s = s.delete(0, 1);
                outer.countInput.setText(s);
                outer.countInput.setSelection(0);
            }
        }
        outer.pointsUsed.setText(String.valueOf(outer.creditConfig.getPointsPerCoupon() * count));

        long golds = count * outer.creditConfig.getPointsPerCoupon() / outer.creditConfig.getPointsPerGold();

        outer.goldsUsed.setText(String.valueOf(golds));
    }
}
