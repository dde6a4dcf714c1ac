/*
 * Receives tag sync outcomes: TagSyncCallback passes status 2 with the list, or 3 with null.
 */
package com.lorsatec.business.promotion.config;

import com.lorsatec.b.a.voucher.model.VoucherTagList;

public abstract interface TagSyncListener {
	public abstract void onTagSync(int status,
			VoucherTagList tagList);
}
