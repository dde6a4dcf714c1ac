/*
 * Keeps the consume-type choice exclusive: when the in-store toggle changes, the fragment's
 * consumeHelper unchecks the other toggle in its group.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

class InstoreCheckListener2 implements ConsumeTypeCheckChangeListener {
    final AbstractCouponFragment outer;

    InstoreCheckListener2(AbstractCouponFragment fragment) {
        outer = fragment;
    }
    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView textCheck) {
        outer.consumeHelper.uncheckOthers(textCheck);
    }
}
