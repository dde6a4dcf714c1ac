package com.lorsatec.business.ui.ad;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.ui.view.dialog.DeleteCallback;

class DeleteConfirmListener implements DeleteCallback {
	final BaseAdActivity baseActivity;
	private final AdCoupon coupon;

	DeleteConfirmListener(BaseAdActivity baseActivity, AdCoupon card) {
		super();
		this.baseActivity = baseActivity;
		this.coupon = card;
	}

	@Override
	public void onConfirm() {
		baseActivity.dismissDialog(baseActivity.confirmDialog);
		baseActivity.deleteItem(coupon);
	}

}
