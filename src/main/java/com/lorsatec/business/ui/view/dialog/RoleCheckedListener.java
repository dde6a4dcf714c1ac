/*
 * Maps the role radio group to EmployeeAddDialog.role.
 */
package com.lorsatec.business.ui.view.dialog;

import android.widget.RadioGroup;

import com.lorsatec.business.R;

class RoleCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final EmployeeAddDialog owner;

    RoleCheckedListener(EmployeeAddDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.employee_role_assistant == checkedId) {
            owner.role = 2;
        } else {
            owner.role = 1;
        }
    }
}
