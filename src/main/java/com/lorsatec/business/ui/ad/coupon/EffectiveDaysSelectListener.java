/*
 * Callback for DiscountMakeFragment's effective-days dialog. It marks the days as chosen, stores
 * the day count that PromotionConfig maps the selection to, shows the matching label, then
 * dismisses the dialog.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.business.ui.view.dialog.DaysSelectCallback;

class EffectiveDaysSelectListener implements DaysSelectCallback {
    final DiscountMakeFragment owner;

    EffectiveDaysSelectListener(DiscountMakeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDaysSelected(int days) {
        owner.effectiveDaysChosen = true;
        // The stored count comes from getEffectiveDay, while the label text comes from
        // getEffectiveDayType, both called with the same selected value.
        owner.effectiveDays = PromotionConfig.getInstance()
                .getEffectiveDay(days);
        owner.effectiveDaysView
                .setText(owner.getString(
                        R.string.discount_effective_days,
                        PromotionConfig.getInstance()
                                .getEffectiveDayType(days)));
        owner.dismissDialog(owner.effectiveDaysDialog);
    }
}
