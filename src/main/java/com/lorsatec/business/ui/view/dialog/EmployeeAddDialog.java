/*
 * Form dialog that collects a name, a phone number and a role for a new employee.
 * RoleCheckedListener turns the checked radio button into the role value. EmployeeAddListener
 * calls submit on confirm, which builds an Employee and passes it to the callback.
 */
package com.lorsatec.business.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.model.employee.Employee;

public class EmployeeAddDialog extends Dialog {
    private EditText realNameEdit;
    private EditText phoneEdit;
    private RadioGroup roleGroup;
    EmployeeAddCallback listener;
    /**
     * Stays 0 until a radio button is checked, since only RoleCheckedListener writes it.
     */
    int role;
    private DialogBottomBar bottomBar;

    public EmployeeAddDialog(Context context, EmployeeAddCallback listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    private void initViews() {
        realNameEdit = (EditText) findViewById(R.id.employee_add_realname);
        phoneEdit = (EditText) findViewById(R.id.employee_add_telphone);
        roleGroup = (RadioGroup) findViewById(R.id.employee_add_role);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        roleGroup.setOnCheckedChangeListener(new RoleCheckedListener(this));
        bottomBar.setDialogConfirmListener(new EmployeeAddListener(this));
    }

    /**
     * Fields are copied as typed, so empty text gives empty strings, and the dialog is not
     * dismissed here.
     */
    final void submit() {
        String realName = realNameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        Employee employee = new Employee();
        employee.realName = realName;
        employee.telphoneNumber = phone;
        employee.role = role;
        listener.onSubmit(employee);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_add);
        initViews();
    }
}
