/*
 * Forwards the delete dialog's confirmation to EmployeeInfoActivity.deleteEmployee, which shows
 * progress and sends the delete request.
 */
package com.lorsatec.business.ui.employee;

import com.lorsatec.business.ui.view.dialog.DeleteCallback;

class DeleteConfirmListener implements DeleteCallback {
	final EmployeeInfoActivity activity;

	DeleteConfirmListener(EmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.deleteEmployee();
	}
}
