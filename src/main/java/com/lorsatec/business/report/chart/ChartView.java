/*
 * Contract for charts: render builds the content that getView then returns.
 */
package com.lorsatec.business.report.chart;

import android.view.View;

public interface ChartView {

	void render();
	
	View getView();
}
