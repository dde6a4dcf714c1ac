package com.lorsatec.b.a.voucher;

import com.lorsatec.voucher.api.RequestCallback;

/**
 * Parses like VoucherDetailRequest but hits "voucher/draft/detail". It sends voucherId2, not the
 * inherited voucherId.
 */
public class VoucherDraftRequest extends VoucherDetailRequest {

	public String voucherId2;
	
	public VoucherDraftRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected void buildParams() {
		request.put("voucherId", voucherId2);
	}

	@Override
	protected String getPath() {
		return "voucher/draft/detail";
	}
}
