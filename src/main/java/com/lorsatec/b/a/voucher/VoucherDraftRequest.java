package com.lorsatec.b.a.voucher;

import com.lorsatec.voucher.api.RequestCallback;

/**
 * Parses like VoucherDetailRequest but hits "voucher/draft/detail". It sends draftId, not the
 * inherited voucherId.
 */
public class VoucherDraftRequest extends VoucherDetailRequest {

	public String draftId;
	
	public VoucherDraftRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected void buildParams() {
		request.put("voucherId", draftId);
	}

	@Override
	protected String getPath() {
		return "voucher/draft/detail";
	}
}
