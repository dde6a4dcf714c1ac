/*
 * Holds the child views of one ad history row, found once when the row is inflated so that
 * rebinding a recycled row needs no lookups. It also keeps the adapter that created it.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AdHistoryViewHolder {
	ImageView logo;
	ImageView typeLogo;
	TextView summary;
	TextView content;
	TextView time;

	/**
	 * Tip bars, of which the adapter shows at most one per row.
	 */
	View couponTip;
	View draftTip;
	View vipTip;
	View discountTip;
	View saleTip;

	/**
	 * Counter texts inside the tip bars, filled only for the bar being shown.
	 */
	TextView couponSendCount;
	TextView couponRecvCount;
	TextView couponPurchaseCount;
	TextView vipPurchaseCount;
	TextView discountSendCount;
	TextView discountPurchaseCount;
	TextView salePurchaseCount;

	final AdHistoryAdapter adapter;

	AdHistoryViewHolder(AdHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
