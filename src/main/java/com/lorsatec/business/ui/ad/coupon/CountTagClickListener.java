/*
 * Turns a tapped quick-count tag into a count. The tag key, such as "500", is parsed as a long and
 * written through setCount.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.TagViewCallback;

class CountTagClickListener implements TagViewCallback {
    final CouponStepOneFragment outer;

    CountTagClickListener(CouponStepOneFragment fragment) {
        outer = fragment;
    }
    @Override
    public void onClick(View v, String tag) {
        outer.setCount(Long.parseLong(tag));
    }
}
