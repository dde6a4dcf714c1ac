/*
 * Shows a history report list: onCreate builds the views, puts an adapter over an empty list,
 * opens a progress dialog and asks ReportQuery for the report. The reply arrives through
 * handleMessage, which always closes the dialog first and then either fills the adapter with the
 * response's months or shows a failure toast.
 */
package com.lorsatec.business.ui.report;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.lorsatec.business.R;
import com.lorsatec.business.report.ReportQuery;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.adapter.HistoryReportAdapter;
import com.lorsatec.api.statistics.model.HistoryStatisticsResponse;
import com.lorsatec.app.core.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

public class HistoryReportActivity extends BaseActivity {
	
	private Dialog progressDialog;
	
	private ReportQuery reportPresenter;
	
	private ListView listView;
	private List items;
	private HistoryReportAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_report);
		initViews();
		loadReports();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.history_report_list);
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.history_report;
	}
	
	private void loadReports() {
		// The adapter starts over an empty list, so the screen shows no rows until a reply with at
		// least one month arrives.
		items = new ArrayList();
		adapter = new HistoryReportAdapter(this, items);
		listView.setAdapter(adapter);
		
		progressDialog = createProgressDialog(R.string.history_report_query_progress);
		progressDialog.show();
		reportPresenter.queryHistoryReport();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 301989891:
				dismissDialog(progressDialog);
				// A reply with no object still closes the dialog but leaves the list as it was.
				if (msg.obj != null) {
					showReport((HistoryStatisticsResponse) msg.obj);
				}
				break;
			case 301989892:
				dismissDialog(progressDialog);
				showToast(R.string.history_report_query_failed);
				break;
		}
	}
	
	private void showReport(HistoryStatisticsResponse response) {
		List months = response.months;
		// An empty month list is skipped, so the adapter keeps whatever it held before.
		if (months.size() > 0) {
			adapter.setReports(months);
		}
	}
	
	@Override
	protected void initPresenter() {
		super.initPresenter();
		reportPresenter = ObjectRegistry.get(ReportQuery.class);
	}
	
}
