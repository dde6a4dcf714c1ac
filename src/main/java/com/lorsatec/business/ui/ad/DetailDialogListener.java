/*
 * Callback for the coupon detail dialog in CouponMakeActivity; cancel and save both just dismiss
 * the dialog held in the activity's detailDialog field.
 */
package com.lorsatec.business.ui.ad;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.ui.view.dialog.CouponDialogListener;

class DetailDialogListener implements CouponDialogListener{
	final CouponMakeActivity activity;

	DetailDialogListener(CouponMakeActivity couponMakeActivity) {
		super();
		this.activity = couponMakeActivity;
	}

	@Override
	public void onCancel() {
		activity.dismissDialog(activity.detailDialog);
	}

	@Override
	public void onSave(AdCoupon coupon) {
		activity.dismissDialog(activity.detailDialog);
	}
}
