/*
 * Handles the role edit dialog for EmployeeInfoActivity. queryEmployees closes the activity's
 * current dialog, and addEmployee, with no check on its input, shows progress and sends an update
 * of the activity's employee.
 */
package com.lorsatec.business.ui.employee;

import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeListView;
import com.lorsatec.model.employee.Employee;

class EditRoleListener implements EmployeeListView {
	final EmployeeInfoActivity activity;

	EditRoleListener(EmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void queryEmployees() {
		activity.dismissDialog(activity.currentDialog);
	}

	@Override
	public void addEmployee(Employee source) {
		activity.showProgressDialog(R.string.employee_update_progress);
		activity.employeeService.updateEmployee(activity.employee);
	}
}
