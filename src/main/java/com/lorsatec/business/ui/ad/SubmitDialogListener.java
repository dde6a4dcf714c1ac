/*
 * Callback for the coupon preview dialog. Cancel only closes it. Save closes it, shows loading and
 * passes the activity's own coupon, not the argument, to uploadLogoIfChanged.
 */
package com.lorsatec.business.ui.ad;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.ui.view.dialog.CouponDialogListener;

class SubmitDialogListener implements CouponDialogListener {
	final CouponMakeActivity activity;

	SubmitDialogListener(CouponMakeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.dismissDialog(activity.submitDialog);
	}

	@Override
	public void onSave(AdCoupon coupon) {
		activity.dismissDialog(activity.submitDialog);
		activity.showLoading();
		activity.couponPresenter.uploadLogoIfChanged(activity.coupon);
	}

}
