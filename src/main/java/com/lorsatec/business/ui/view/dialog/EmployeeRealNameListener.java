/*
 * Bottom-bar handler for EmployeeRealNameDialog. Confirm copies the typed text, untrimmed, into
 * the employee and passes it to the list's addEmployee. Cancel asks the list to query employees
 * again.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class EmployeeRealNameListener implements DialogBottomBarListener {

    final EmployeeRealNameDialog dialog;

    EmployeeRealNameListener(EmployeeRealNameDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        String realName = dialog.nameInput.getText().toString();
        dialog.employeeData.realName = realName;

        dialog.employeeList.addEmployee(dialog.employeeData);
    }

    @Override
    public void onCancel() {
        dialog.employeeList.queryEmployees();
    }
}
