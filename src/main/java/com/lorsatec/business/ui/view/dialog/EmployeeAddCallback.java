/*
 * Callbacks EmployeeAddDialog uses to hand over a new Employee or report a cancel.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.model.employee.Employee;

public interface EmployeeAddCallback {
    void onSubmit(Employee employee);
    void onCancel();
}
