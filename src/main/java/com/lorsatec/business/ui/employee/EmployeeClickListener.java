/*
 * Turns a tap on an employee row into EmployeeListActivity.onEmployeeClick with the row's
 * position, which opens that employee's detail screen.
 */
package com.lorsatec.business.ui.employee;

import android.view.View;
import android.widget.AdapterView;

class EmployeeClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EmployeeListActivity activity;

	EmployeeClickListener(EmployeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.onEmployeeClick(position);
	}
}
