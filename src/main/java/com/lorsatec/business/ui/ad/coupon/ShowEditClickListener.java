package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

class ShowEditClickListener implements View.OnClickListener {
    final DiscountMakeFragment owner;

    ShowEditClickListener(DiscountMakeFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        // Tapping the trigger area opens the edit form and bottom bar.
        owner.showEditSection();
    }
}
