/*
 * Passes the add-employee dialog's results to EmployeeListActivity. Cancel closes the dialog and
 * clears addDialog so that a new one is built next time, and submit hands the entered employee to
 * addEmployee to be checked and sent.
 */
package com.lorsatec.business.ui.employee;

import com.lorsatec.business.ui.view.dialog.EmployeeAddCallback;
import com.lorsatec.model.employee.Employee;

class AddEmployeeListener implements EmployeeAddCallback {
	final EmployeeListActivity activity;

	AddEmployeeListener(EmployeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.dismissDialog(activity.addDialog);
		activity.addDialog = null;
	}

	@Override
	public void onSubmit(Employee source) {
		activity.addEmployee(source);
	}
}
