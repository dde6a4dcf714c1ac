package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.ConsumeTypeCheckChangeListener;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;

/**
 * Keeps the consume types exclusive: checking one view unchecks the other views in the group.
 */
class InStoreCheckListener implements ConsumeTypeCheckChangeListener {
	final CouponStepThreeFragment owner;

	InStoreCheckListener(CouponStepThreeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckChanged(ConsumeTypeTextCheckView view) {
		owner.consumeTypeHelper.uncheckOthers(view);
	}
}
