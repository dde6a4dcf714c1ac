/*
 * Relays the outcome of the history statistics request to the presenter. An ok success posts
 * 301989891, a rejection or transport error posts 301989892 with the response, and other
 * RequestInfo values post nothing.
 */
package com.lorsatec.business.report;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.statistics.model.HistoryStatisticsResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class HistoryReportCallback implements RequestCallback {

	final ReportPresenter presenter;
	
	HistoryReportCallback(final ReportPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(RequestInfo info, ApiResponse response) {
		// The cast gives the argument the static type HistoryStatisticsResponse, so overload
		// resolution calls the typed method below instead of recursing into this one.
		onResponse(info, (HistoryStatisticsResponse) response);
	}
	
	public void onResponse(final RequestInfo info, final HistoryStatisticsResponse response) {
		
		if (RequestInfo.SUCCESS == info) {
			if (response.isOk()) {
				Logger.info(ReportPresenter.TAG, "Query History Report Succeed");
				presenter.postMessage(301989891, response);
			} else {
				Logger.info(ReportPresenter.TAG, "Query History Report Failed");
				presenter.postMessage(301989892, response);
			}
		} else if (RequestInfo.ERROR == info) {
			Logger.info(ReportPresenter.TAG, "Query History Report Failed");
			presenter.postMessage(301989892, response);
		}
	}
}
