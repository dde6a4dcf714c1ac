/*
 * Caches the child views of one voucher row, found once at inflation, together with the adapter
 * that built it.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayVoucherViewHolder {
	ImageView logo;
	ImageView typeLogo;
	TextView summary;
	TextView price;
	TextView number;
	TextView content;
	TextView time;
	final PayVoucherAdapter adapter;

	PayVoucherViewHolder(PayVoucherAdapter adapter) {
		this.adapter = adapter;
	}
}
