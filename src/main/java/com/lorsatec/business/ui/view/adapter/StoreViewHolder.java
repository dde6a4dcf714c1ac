/*
 * Caches a store row's name view along with the adapter that created it.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.TextView;

class StoreViewHolder {
	TextView nameView;
	final StoreListAdapter adapter;

	StoreViewHolder(StoreListAdapter adapter) {
		this.adapter = adapter;
	}
}
