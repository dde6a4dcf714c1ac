/*
 * Lets the user pick an employee's sex from two radio buttons. onCreate inflates the layout and
 * wires EmployeeSexCheckListener to the group and EmployeeSexConfirmListener to the bottom bar. It
 * then checks the button matching the stored value. The check listener keeps sex current, and the
 * confirm listener writes it back.
 */
package com.lorsatec.business.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeListView;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.model.employee.Employee;

public class EmployeeSexDialog extends Dialog {

    Employee employeeData;
    EmployeeListView employeeList;

    /**
     * Starts at 0. If the employee's sex is 0 and no button is tapped, confirm writes 0 back.
     */
    int sex;
    private RadioGroup sexGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private DialogBottomBar bottomBar;

    public EmployeeSexDialog(Context context, EmployeeListView employeeList, Employee data) {
        super(context, R.style.DialogTheme);

        this.employeeList = employeeList;
        this.employeeData = data;
    }

    private void initViews()
    {
        sexGroup = (RadioGroup)findViewById(R.id.employee_update_sex);
        maleButton = (RadioButton)findViewById(R.id.employee_sex_male);
        femaleButton = (RadioButton)findViewById(R.id.employee_sex_female);
        sexGroup.setOnCheckedChangeListener(new EmployeeSexCheckListener(this));

        bottomBar = (DialogBottomBar)findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new EmployeeSexConfirmListener(this));
    }

    private void selectSex()
    {
        // 0 means no sex set yet, leave both unchecked
        if (employeeData.sex != 0)
        {
            // Any nonzero code other than 1 checks the female button, so 2 and any unexpected
            // value look alike.
            if (1 == employeeData.sex)
            {
                maleButton.setChecked(true);
            }
            else
            {
                femaleButton.setChecked(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_sex);
        initViews();
        // Must follow initViews so setChecked fires EmployeeSexCheckListener and sex matches the
        // preselected button.
        selectSex();
    }
}
