/*
 * Handles the sex edit dialog for EmployeeInfoActivity. queryEmployees closes the activity's
 * current dialog. addEmployee refuses a sex of 0 with a toast; otherwise it shows progress and
 * sends an update of the activity's employee.
 */
package com.lorsatec.business.ui.employee;

import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeListView;
import com.lorsatec.model.employee.Employee;

class EditSexListener implements EmployeeListView {
	final EmployeeInfoActivity activity;

	EditSexListener(EmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void queryEmployees() {
		activity.dismissDialog(activity.currentDialog);
	}

	@Override
	public void addEmployee(Employee source) {
		if (source.sex == 0) {
			activity.showToast(R.string.employee_sex_not_valid);
			return;
		}
		activity.showProgressDialog(R.string.employee_update_progress);
		activity.employeeService.updateEmployee(activity.employee);
	}
}
