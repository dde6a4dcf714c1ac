/*
 * Confirmation callback that first closes the activity's delete dialog, then asks the activity to
 * delete the coupon captured when the dialog was built.
 */
package com.lorsatec.business.ui.ad;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.ui.view.dialog.DeleteCallback;

class DeleteConfirmListener implements DeleteCallback {
	final BaseAdActivity baseActivity;
	private final AdCoupon coupon;

	DeleteConfirmListener(BaseAdActivity baseActivity, AdCoupon coupon) {
		super();
		this.baseActivity = baseActivity;
		this.coupon = coupon;
	}

	@Override
	public void onConfirm() {
		baseActivity.dismissDialog(baseActivity.confirmDialog);
		baseActivity.deleteItem(coupon);
	}

}
