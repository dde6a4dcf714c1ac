package com.lorsatec.business.promotion.config;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.b.a.voucher.model.VoucherTagList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.business.promotion.tagdb.TagRepository;

class TagSyncCallback implements RequestCallback {
	final PromotionConfig config;
	private final TagSyncListener listener;

	TagSyncCallback(PromotionConfig paramPromotionConfig, TagSyncListener paramTagSyncListener) {
		this.config = paramPromotionConfig;
		this.listener = paramTagSyncListener;
	}

	@Override
	public void onResponse(RequestInfo paramRequestInfo,
			ApiResponse paramApiResponse) {
		handleTagSync(paramRequestInfo,
				(VoucherTagList) paramApiResponse);
	}

	/**
	 * Tags are saved before the listener is notified, so the listener can read the new rows. The
	 * listener gets 2 with the list on success, and 3 with null otherwise. With a null listener,
	 * tags are still saved.
	 */
	public void handleTagSync(RequestInfo paramRequestInfo,
			VoucherTagList paramVoucherTagList) {
		if (RequestInfo.SUCCESS == paramRequestInfo) {
			if (paramVoucherTagList.isOk()) {
				TagRepository.saveTags(this.config.context,
						paramVoucherTagList);
				if (this.listener != null)
					this.listener.onTagSync(2, paramVoucherTagList);
			} else if (this.listener != null) {
				this.listener.onTagSync(3, null);
			}
		} else if ((RequestInfo.ERROR == paramRequestInfo)
				&& (this.listener != null))
			this.listener.onTagSync(3, null);
	}
}
