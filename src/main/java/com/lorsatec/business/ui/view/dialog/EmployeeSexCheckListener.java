/*
 * Maps the checked radio button to a sex code on EmployeeSexDialog: the male button gives 1, and
 * any other id, the female button included, gives 2.
 */
package com.lorsatec.business.ui.view.dialog;

import android.widget.RadioGroup;

import com.lorsatec.business.R;

class EmployeeSexCheckListener implements RadioGroup.OnCheckedChangeListener  {
    private final EmployeeSexDialog dialog;

    EmployeeSexCheckListener(EmployeeSexDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.employee_sex_male == checkedId) {
            dialog.sex = 1;
        }else {
            dialog.sex = 2;
        }
    }
}
