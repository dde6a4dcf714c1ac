/*
 * Edits an employee's real name. onCreate fills the text field from the given Employee and sends
 * the bottom bar's confirm and cancel to EmployeeRealNameListener. The employee, field and list
 * view are package-visible so that listener can write the typed name back and hand the record to
 * the list.
 */
package com.lorsatec.business.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeListView;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.model.employee.Employee;

public class EmployeeRealNameDialog extends Dialog {

    Employee employeeData;
    EditText nameInput;
    EmployeeListView employeeList;

    private DialogBottomBar bottomBar;

    public EmployeeRealNameDialog(Context context, EmployeeListView employeeList, Employee data) {
        super(context, R.style.DialogTheme);

        this.employeeList = employeeList;
        this.employeeData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_realname);

        nameInput = (EditText)findViewById(R.id.employee_update_realname);
        // employeeData must be non-null here, since the field is filled from its current name.
        nameInput.setText(employeeData.realName);

        bottomBar = (DialogBottomBar)findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new EmployeeRealNameListener(this));
    }
}
