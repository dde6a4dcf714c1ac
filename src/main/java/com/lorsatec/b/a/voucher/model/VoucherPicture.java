/*
 * Carries the pictureId string that VoucherMakeRequest reads from the reply's data field.
 */
package com.lorsatec.b.a.voucher.model;

import com.lorsatec.api.base.ApiResponse;

public class VoucherPicture extends ApiResponse {

	public String pictureId;

	@Override
	public String toString() {
		return super.toString() + " id=" + pictureId;
	}
}
