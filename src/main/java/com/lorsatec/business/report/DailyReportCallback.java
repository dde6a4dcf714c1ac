/*
 * Relays the result of the daily statistics request to the presenter as messages, logging each
 * outcome under the presenter's tag.
 */
package com.lorsatec.business.report;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.statistics.model.StatisticsResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class  DailyReportCallback implements RequestCallback {

	final ReportPresenter presenter;
	
	DailyReportCallback(final ReportPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(RequestInfo info, ApiResponse response) {
		
		handleDailyReport(info, (StatisticsResponse) response);
	}
	
	/**
	 * A success with an ok response posts 301989889. A server rejection and a transport error both
	 * post 301989890 with the response. Other RequestInfo values post nothing.
	 */
	public void handleDailyReport(final RequestInfo info, final StatisticsResponse response) {
		
		if (RequestInfo.SUCCESS == info) {
			if (response.isOk()) {
				Logger.info(ReportPresenter.TAG, "Query Daily Report Succeed");
				presenter.postMessage(301989889, response);
			} else {
				Logger.info(ReportPresenter.TAG, "Query Daily Report Failed");
				presenter.postMessage(301989890, response);
			}
		} else if (RequestInfo.ERROR == info) {
			Logger.info(ReportPresenter.TAG, "Query Daily Report Failed");
			presenter.postMessage(301989890, response);
		}
	}
}
