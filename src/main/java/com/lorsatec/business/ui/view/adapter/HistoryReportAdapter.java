/*
 * Shows one chart per MonthStatistics entry. Each row is a LinearLayout container that is emptied
 * and refilled, on every bind, with a chart view built by ChartViewFactory. setReports swaps the
 * whole list and refreshes the list view.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lorsatec.api.statistics.model.MonthStatistics;
import com.lorsatec.business.R;
import com.lorsatec.business.report.ChartViewFactory;

import java.util.List;

import org.achartengine.GraphicalView;

public class HistoryReportAdapter extends BaseAdapter{
	
	private Context context;
	
	private List reports;
	
	public HistoryReportAdapter(Context context, List reports){
		this.context = context;
		this.reports = reports;
	}
	
	public void setReports(List list){
		this.reports = list;
		notifyDataSetChanged();
	}

	@Override
    public int getCount() {
	    return reports.size();
    }

	@Override
    public Object getItem(int item) {
	    return reports.get(item);
    }

	@Override
    public long getItemId(int id) {
	    return id;
    }

	@Override
    public View getView(int index, View convertView, ViewGroup container) {
		HistoryReportHolder holder = null;
		if (null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history_report, null);
			holder = new HistoryReportHolder(this);
			holder.container = (LinearLayout)convertView.findViewById(R.id.adapter_history_container);
			convertView.setTag(holder);
		}else{
			holder = (HistoryReportHolder) convertView.getTag();
		}
		
		// A recycled row still holds the previous entry's chart, so clearing first keeps exactly
		// one chart per row.
		if (holder.container.getChildCount() > 0){
			holder.container.removeAllViews();
		}
		MonthStatistics entry = (MonthStatistics)this.reports.get(index);
		// A new chart view is built on every bind, even when the row itself is reused.
		ChartViewFactory factory = ChartViewFactory.getInstance();
		// The factory result's view must be a GraphicalView, or this cast throws.
		GraphicalView view = (GraphicalView) factory.createChartView(this.context, entry).getView();
		// Width wraps the chart's content and height is fixed at 300 pixels, because addView takes
		// raw pixel sizes.
		holder.container.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT, 300);
	    return convertView;
    }

}
