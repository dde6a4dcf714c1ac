/*
 * Lets the user pick an employee's role from two radio buttons. onCreate inflates the layout and
 * wires EmployeeRoleCheckListener to the group and EmployeeRoleConfirmListener to the bottom bar.
 * It then checks the button matching the employee's current role. The check listener keeps role
 * current, and the confirm listener copies it back.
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

public class EmployeeRoleDialog extends Dialog {

    Employee employeeData;
    EmployeeListView employeeList;

    /**
     * Role being edited: 1 for manager, 2 for assistant. It stays 0 until a button becomes
     * checked.
     */
    int role;
    private RadioGroup roleGroup;
    private RadioButton managerButton;
    private RadioButton assistantButton;
    private DialogBottomBar bottomBar;

    public EmployeeRoleDialog(Context context , EmployeeListView employeeList, Employee data) {
        super(context, R.style.DialogTheme);

        this.employeeList = employeeList;
        this.employeeData = data;
    }

    private void initViews()
    {
        roleGroup = (RadioGroup)findViewById(R.id.employee_add_role);
        managerButton = (RadioButton)findViewById(R.id.employee_role_manager);
        assistantButton = (RadioButton)findViewById(R.id.employee_role_assistant);
        roleGroup.setOnCheckedChangeListener(new EmployeeRoleCheckListener(this));

        bottomBar = (DialogBottomBar)findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new EmployeeRoleConfirmListener(this));
    }

    private void selectRole()
    {
        if (employeeData.role == 1)
        {
            managerButton.setChecked(true);
            return;
        }

        if (employeeData.role == 2)
        {
            assistantButton.setChecked(true);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_role);

        initViews();
        // Must follow initViews. setChecked then fires the check listener, so role starts equal to
        // the stored role. A stored role other than 1 or 2 leaves both buttons unchecked and role
        // at 0.
        selectRole();
    }
}
