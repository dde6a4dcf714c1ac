/*
 * Starts the daily and history statistics requests. Each call builds a new request whose callback
 * holds this presenter, so results return as messages through the inherited MessageSender. The
 * presenter keeps no per-request state.
 */
package com.lorsatec.business.report;

import android.content.Context;

import com.lorsatec.api.statistics.HistoryStatisticsRequest;
import com.lorsatec.api.statistics.VoucherStatisticsRequest;
import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.framework.util.Logger;

public class ReportPresenter extends MessageSender implements ReportQuery {

	/**
	 * Package-visible so both report callbacks log under this tag.
	 */
	static final String TAG = ReportPresenter.class.getSimpleName();
	
	public ReportPresenter(final Context context) {
		super(context);
	}
	
	@Override
	public void queryDailyReport() {
		Logger.info(TAG, "Query Daily Report");
		
		VoucherStatisticsRequest request = new VoucherStatisticsRequest(new DailyReportCallback(this));
		request.execute();
	}

	@Override
	public void queryHistoryReport() {
		Logger.info(TAG, "Query History Report");
		
		HistoryStatisticsRequest request = new HistoryStatisticsRequest(new HistoryReportCallback(this));
		request.execute();
	}

}
