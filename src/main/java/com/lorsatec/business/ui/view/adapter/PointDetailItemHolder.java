/*
 * Caches the icon, title, amount and divider views of one detail row. It holds the outer
 * PointDetailAdapter, not the group adapter.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PointDetailItemHolder {
	
	final PointDetailAdapter parent;
	
	ImageView iconType;
	
	TextView titleText;
	
	TextView detailText;
	
	View dividerView;

	PointDetailItemHolder(PointDetailAdapter parent){
		super();
		this.parent = parent;
	}
}
