/*
 * Click handler for the discount form's trigger view. It only asks the owning fragment to show the
 * edit section and bottom bar.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

class ShowEditClickListener implements View.OnClickListener {
    final DiscountMakeFragment owner;

    ShowEditClickListener(DiscountMakeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.showEditSection();
    }
}
