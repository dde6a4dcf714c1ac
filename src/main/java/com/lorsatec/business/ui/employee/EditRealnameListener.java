/*
 * Handles the real-name edit dialog for EmployeeInfoActivity. queryEmployees closes the activity's
 * current dialog. addEmployee refuses an empty realName with a toast; otherwise it shows progress
 * and sends an update of the activity's employee.
 */
package com.lorsatec.business.ui.employee;

import android.text.TextUtils;

import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeListView;
import com.lorsatec.model.employee.Employee;

class EditRealnameListener implements EmployeeListView {
	final EmployeeInfoActivity activity;

	EditRealnameListener(EmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void queryEmployees() {
		activity.dismissDialog(activity.currentDialog);
	}

	@Override
	public void addEmployee(Employee source) {
		if (TextUtils.isEmpty(source.realName)) {
			activity.showToast(R.string.employee_realname_not_valid);
			return;
		}
		activity.showProgressDialog(R.string.employee_update_progress);
		activity.employeeService.updateEmployee(activity.employee);
	}
}
