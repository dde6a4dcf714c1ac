/*
 * Handles the tag list reply started by PromotionConfig.loadTags. onResponse casts the reply to
 * VoucherTagList. handleTagSync stores an ok list through TagRepository with the config's context,
 * then reports status 2 with the list. A not-ok reply or a request error reports status 3 with
 * null.
 */
package com.lorsatec.business.promotion.config;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.b.a.voucher.model.VoucherTagList;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.business.promotion.tagdb.TagRepository;

class TagSyncCallback implements RequestCallback {
	final PromotionConfig config;
	private final TagSyncListener listener;

	TagSyncCallback(PromotionConfig config, TagSyncListener listener) {
		this.config = config;
		this.listener = listener;
	}

	@Override
	public void onResponse(RequestInfo requestInfo,
			ApiResponse response) {
		handleTagSync(requestInfo,
				(VoucherTagList) response);
	}

	public void handleTagSync(RequestInfo requestInfo,
			VoucherTagList tagList) {
		if (RequestInfo.SUCCESS == requestInfo) {
			if (tagList.isOk()) {
				// Tags are saved before the listener is told, so a listener that reads the
				// database on status 2 sees the new rows.
				TagRepository.saveTags(this.config.context,
						tagList);
				// A null listener is allowed; the tags are still saved.
				if (this.listener != null)
					this.listener.onTagSync(2, tagList);
			} else if (this.listener != null) {
				this.listener.onTagSync(3, null);
			}
		} else if ((RequestInfo.ERROR == requestInfo)
				&& (this.listener != null))
			this.listener.onTagSync(3, null);
	}
}
