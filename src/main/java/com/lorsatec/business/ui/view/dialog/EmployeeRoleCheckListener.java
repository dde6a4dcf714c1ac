/*
 * Maps the checked radio button to a role code on the dialog: the assistant button gives 2, and
 * any other id, including the manager button or a cleared check, gives 1.
 */
package com.lorsatec.business.ui.view.dialog;

import android.widget.RadioGroup;

import com.lorsatec.business.R;

class EmployeeRoleCheckListener implements RadioGroup.OnCheckedChangeListener  {
    private final EmployeeRoleDialog dialog;

    EmployeeRoleCheckListener(EmployeeRoleDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.employee_role_assistant == checkedId) {
            dialog.role = 2;
        }else {
            dialog.role = 1;
        }
    }
}
