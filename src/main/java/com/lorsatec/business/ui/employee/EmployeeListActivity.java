/*
 * Lists the store's employees, opens an employee's detail screen on tap and adds new employees
 * through a dialog. queryEmployees and addEmployee go to the EmployeeView service under a progress
 * dialog. handleMessage shows the returned list, reloads after an add, reports errors and patches
 * updated rows. employees is both the list that row taps index and the one the adapter shows, and
 * it is swapped whenever a new list arrives. A detail screen that closes with RESULT_OK removes
 * its employee from the adapter.
 */
package com.lorsatec.business.ui.employee;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeView;
import com.lorsatec.business.util.IntentHelper;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.adapter.EmployeeAdapter;
import com.lorsatec.business.ui.view.dialog.EmployeeAddDialog;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.model.items.ItemList;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Package-visible so AddEmployeeListener can close and clear it; when it is null, the next
	 * showAddDialog builds a new dialog.
	 */
	Dialog addDialog;
	private Dialog progressDialog;
	private EmployeeAdapter employeeAdapter;
	private List employees;
	private EmployeeView employeeService;
	private TextView actionView;

	private void showEmployees(ItemList result) {
		// The adapter always shows the list that row taps index; an empty result also shows a toast.
		employees = result.items;
		employeeAdapter.setEmployees(employees);
		if (employees.size() == 0) {
			showToast(R.string.employee_total_zero);
		}
	}

	final void onEmployeeClick(int position) {
		// position indexes employees, the same list handed to the adapter; a null entry opens
		// nothing. Request code 1 is matched again in onActivityResult.
		Employee employee = (Employee) employees.get(position);
		if (employee != null) {
			Intent intent = IntentHelper.createIntent("employee", employee).setClass(this, EmployeeInfoActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	private void showProgress(int resId) {
		progressDialog = createProgressDialog(resId);
		progressDialog.show();
	}

	private void initAdapter() {
		// The adapter starts on an empty list, then the real one is requested, and showEmployees
		// swaps it in.
		employees = new ArrayList();
		employeeAdapter = new EmployeeAdapter(employees);
		listView.setAdapter(employeeAdapter);
		loadEmployees();
	}

	private void loadEmployees() {
		showProgress(R.string.employee_query_progress);
		employeeService.queryEmployees();
	}

	private void showAddDialog() {
		// The dialog is reused until a successful add or a cancel clears addDialog.
		if (addDialog == null) {
			addDialog = new EmployeeAddDialog(this, new AddEmployeeListener(this));
		}
		addDialog.show();
	}

	void addEmployee(Employee employee) {
		// The checks run in order and stop at the first failure: empty realName, then empty
		// telphoneNumber, then role 0. Only an employee that passes all three shows progress and
		// is sent.
		if (TextUtils.isEmpty(employee.realName)) {
			showToast(R.string.employee_realname_not_valid);
			return;
		}
		if (TextUtils.isEmpty(employee.telphoneNumber)) {
			showToast(R.string.employee_account_not_valid);
			return;
		}
		if (employee.role == 0) {
			showToast(R.string.employee_role_not_valid);
			return;
		}
		showProgress(R.string.employee_add_progress);
		employeeService.addEmployee(employee);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Add succeeded: addDialog is dropped so showAddDialog builds a new one, then the whole
		// list is reloaded to include the new employee.
		case 318767105:
			dismissDialog(addDialog);
			addDialog = null;
			dismissDialog(progressDialog, R.string.employee_add_succeed);
			loadEmployees();
			break;
		case 318767106:
			dismissDialog(progressDialog);
			if (msg.obj != null) {
				ApiResponse resp = ((ApiResponse) msg.obj);
				// For retCode 30012 the server's own message text is shown; any other code goes to
				// showErrorMessage with the add-failed string. A null obj only closes the progress
				// dialog.
				if (resp.retCode == 30012) {
					showTextToast(resp.msg);
				} else {
					showErrorMessage(resp.retCode, R.string.employee_add_failed);
				}
			}

			break;
		case 318767109:
			dismissDialog(progressDialog);
			if (msg.obj != null) {
				showEmployees((ItemList) msg.obj);
			}
			break;
		case 318767110:
			dismissDialog(progressDialog);
			handleFailure(msg, R.string.employee_query_failed);
			break;
		case 318767111:
			if (msg.obj != null) {
				Employee updated = (Employee) msg.obj;
				Logger.info(TAG, "Employee Update Succeed, update employee" + updated);
				// Replaces the first entry whose employeeId equals the updated one, then redraws.
				// If none matches, the list is only redrawn.
				for (int i = 0; i < employees.size(); i++) {
					Employee employee = (Employee) employees.get(i);
					if (employee.employeeId == updated.employeeId) {
						employees.set(i, updated);
						break;
					}
				}
				employeeAdapter.setEmployees(employees);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.employee_manage;
	}

	@Override
	protected void initService() {
		super.initService();
		employeeService = ObjectRegistry.get(EmployeeView.class);
	}

	@Override
	protected void initViews() {
		super.initViews();

		actionView = (TextView) findViewById(R.id.tv_action);
		actionView.setVisibility(View.VISIBLE);
		actionView.setText(R.string.common_add);

		listView = (ListView) findViewById(R.id.employee_list);

		actionView.setOnClickListener(this);
		listView.setOnItemClickListener(new EmployeeClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// In EmployeeInfoActivity only the delete path sets RESULT_OK, and it attaches the deleted
		// employee under "employee", which is removed here without a reload.
		if (requestCode == 1
				&& resultCode == RESULT_OK) {
			Employee employee = (Employee) data.getExtras().getSerializable("employee");
			employeeAdapter.removeEmployee(employee);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_action:
			showAddDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_list);
		// initViews must come before initAdapter, which sets the adapter on listView and starts
		// the first load.
		initViews();
		initAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
