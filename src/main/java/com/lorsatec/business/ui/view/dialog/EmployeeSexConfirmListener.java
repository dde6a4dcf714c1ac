/*
 * Confirm copies the sex held by EmployeeSexDialog into its employee and passes that employee to
 * the list's addEmployee. Cancel makes the list query employees again.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class EmployeeSexConfirmListener implements DialogBottomBarListener {

    private final EmployeeSexDialog dialog;

    EmployeeSexConfirmListener(EmployeeSexDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        dialog.employeeData.sex = dialog.sex;

        dialog.employeeList.addEmployee(dialog.employeeData);
    }

    @Override
    public void onCancel() {
        dialog.employeeList.queryEmployees();
    }
}
