/*
 * Receives clicks on the view-only advanced tags of the second coupon step; onClick does nothing
 * with them.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.TagViewCallback;

class AdvancedTagClickListener implements TagViewCallback {
    final CouponStepTwoFragment owner;

    AdvancedTagClickListener(CouponStepTwoFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view, String tag) {
    }
}
