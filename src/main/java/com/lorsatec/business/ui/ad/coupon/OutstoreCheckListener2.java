/*
 * Mirrors InstoreCheckListener2 for the out-of-store toggle, clearing the rest of consumeHelper
 * when it changes.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

class OutstoreCheckListener2 implements ConsumeTypeCheckChangeListener {
    final AbstractCouponFragment outer;

    OutstoreCheckListener2(AbstractCouponFragment fragment) {
        outer = fragment;
    }
    @Override
    public void onCheckChanged(ConsumeTypeTextCheckView textCheck) {
        outer.consumeHelper.uncheckOthers(textCheck);
    }
}
