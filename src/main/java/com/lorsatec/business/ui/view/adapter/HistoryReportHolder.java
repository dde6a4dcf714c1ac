/*
 * Caches the chart container of one report row for reuse on recycling.
 */
package com.lorsatec.business.ui.view.adapter;

import android.widget.LinearLayout;

class HistoryReportHolder {
	final HistoryReportAdapter adapter;
	
	LinearLayout container;
	
	HistoryReportHolder(HistoryReportAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
