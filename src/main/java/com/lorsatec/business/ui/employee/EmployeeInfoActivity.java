/*
 * Shows one employee, passed in the "employee" extra, and lets the user edit the real name, sex
 * and role or delete the employee. Each edit opens its own dialog, held in currentDialog. That
 * dialog's listener class in this package checks the input, then calls showProgressDialog and
 * employeeService.updateEmployee. Results come back through handleMessage: a successful update
 * rebinds the returned employee, and a successful delete returns RESULT_OK with the employee to
 * the caller and finishes.
 */
package com.lorsatec.business.ui.employee;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeView;
import com.lorsatec.business.util.IntentHelper;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.dialog.DeleteConfirmDialog;
import com.lorsatec.business.ui.view.dialog.EmployeeRealNameDialog;
import com.lorsatec.business.ui.view.dialog.EmployeeRoleDialog;
import com.lorsatec.business.ui.view.dialog.EmployeeSexDialog;
import com.lorsatec.model.employee.Employee;

public class EmployeeInfoActivity extends BaseActivity {
	/**
	 * employee, employeeService and currentDialog are package-visible so the edit and delete
	 * listeners can read, update and close them.
	 */
	Employee employee;
	EmployeeView employeeService;

	private Dialog progressDialog, deleteDialog;
	Dialog currentDialog;

	private View realnameSection;
	private View sexSection;
	private View roleSection;

	private TextView realnameView;
	private TextView sexView;
	private TextView roleView;
	private TextView telephoneView;

	private TextView deleteView;

	/**
	 * Replaces progressDialog on each call, and handleMessage closes only the latest one. It is
	 * public so the edit listeners can show it.
	 */
	public final Dialog showProgressDialog(int resId) {
		progressDialog = createProgressDialog(resId);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * A sex of 0 leaves the sex text unchanged, 1 shows the male string and any other value the
	 * female string. A role of 1 shows manager, and any other value shows assistant.
	 */
	private void bindEmployee() {
		realnameView.setText(employee.realName);
		if (employee.sex != 0) {
			sexView.setText(employee.sex == 1 ? R.string.common_male : R.string.common_female);
		}
		roleView.setText(employee.role == 1 ? R.string.employee_manager
				: R.string.employee_assistant);
		telephoneView.setText(employee.telphoneNumber);
	}

	private void showDeleteConfirm() {
		String message = getString(R.string.employee_del_confirm, employee.realName);
		// The confirm dialog is built on the first tap and reused after that.
		if (deleteDialog == null) {
			deleteDialog = new DeleteConfirmDialog(this, new DeleteConfirmListener(this), message);
		}
		deleteDialog.show();
	}

	private void showRealnameDialog() {
		// The previous edit dialog is closed before a new one replaces it, so at most one is open
		// and tracked at a time.
		dismissDialog(currentDialog);
		currentDialog = new EmployeeRealNameDialog(this, new EditRealnameListener(this), employee);
		currentDialog.show();
	}

	private void showSexDialog() {
		dismissDialog(currentDialog);
		currentDialog = new EmployeeSexDialog(this, new EditSexListener(this), employee);
		currentDialog.show();
	}

	private void showRoleDialog() {
		dismissDialog(currentDialog);
		currentDialog = new EmployeeRoleDialog(this, new EditRoleListener(this), employee);
		currentDialog.show();
	}

	final void deleteEmployee() {
		showProgressDialog(R.string.employee_delete_progress);
		employeeService.deleteEmployee(employee.employeeId);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Delete succeeded: the deleted employee is handed back with RESULT_OK so the list screen
		// can drop it, then this screen closes.
		case 318767107:
			dismissDialog(progressDialog, R.string.employee_delete_succeed);
			setResult(RESULT_OK, IntentHelper.createIntent("employee", employee));
			finish();
			break;
		case 318767108:
			dismissDialog(progressDialog, R.string.employee_delete_failed);
			break;
		// Update succeeded: the edit dialog and progress are closed. If the reply carries an
		// employee, it replaces the shown one.
		case 318767111:
			dismissDialog(currentDialog);
			dismissDialog(progressDialog, R.string.employee_update_succeed);
			if (msg.obj != null) {
				employee = (Employee) msg.obj;
				bindEmployee();
			}
			break;
		case 318767112:
			dismissDialog(progressDialog, R.string.employee_update_failed);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.employee_info;
	}

	@Override
	protected void initService() {
		super.initService();
		employeeService = ObjectRegistry.get(EmployeeView.class);
	}

	@Override
	protected void initViews() {
		super.initViews();
		realnameSection = findViewById(R.id.employee_info_realname_section);
		realnameView = (TextView) findViewById(R.id.employee_info_realname);

		sexSection = findViewById(R.id.employee_info_sex_section);
		sexView = (TextView) findViewById(R.id.employee_info_sex);

		roleSection = findViewById(R.id.employee_info_role_section);
		roleView = (TextView) findViewById(R.id.employee_info_role);

		telephoneView = (TextView) findViewById(R.id.employee_info_telphone);
		deleteView = (TextView) findViewById(R.id.employee_info_delete);

		realnameSection.setOnClickListener(this);
		sexSection.setOnClickListener(this);
		roleSection.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.employee_info_realname_section:
			showRealnameDialog();
			break;
		case R.id.employee_info_sex_section:
			showSexDialog();
			break;
		case R.id.employee_info_role_section:
			showRoleDialog();
			break;
		case R.id.employee_info_delete:
			showDeleteConfirm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_info);
		// The extra is read before initViews and bindEmployee, since bindEmployee needs both the
		// views and employee.
		employee = (Employee) (getIntent().getExtras().getSerializable("employee"));
		initViews();
		bindEmployee();
	}
}
