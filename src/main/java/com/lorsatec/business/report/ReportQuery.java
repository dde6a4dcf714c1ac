/*
 * Listener contract for a presenter that can query daily and history reports.
 */
package com.lorsatec.business.report;

import com.lorsatec.app.messaging.Listener;

public interface ReportQuery extends Listener {

	void queryDailyReport();
	
	void queryHistoryReport();
}
