/*
 * Confirm copies the role held by EmployeeRoleDialog into its employee and passes that employee to
 * the list's addEmployee. Cancel makes the list query employees again.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class EmployeeRoleConfirmListener implements DialogBottomBarListener {

    private final EmployeeRoleDialog dialog;

    EmployeeRoleConfirmListener(EmployeeRoleDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        dialog.employeeData.role = dialog.role;

        dialog.employeeList.addEmployee(dialog.employeeData);
    }

    @Override
    public void onCancel() {
        dialog.employeeList.queryEmployees();
    }
}
