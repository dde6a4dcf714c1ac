/*
 * Exercises the clerk list screen and the clerk detail screen together: listing, adding through a
 * dialog, editing name, sex and role, rejecting a duplicate phone, and deleting. setUp starts
 * EmployeeListActivity, waits for the list code and idles so the adapter is filled. openFirst taps
 * row 0 and builds EmployeeInfoActivity from the intent it starts, keeping that controller and
 * intent in fields. tearDown needs the controller, and the delete test needs the intent to hand
 * the result back. onServer issues a fresh query through the registry's EmployeeView and reads the
 * returned list, so saved values are checked apart from what either screen shows.
 */
package com.lorsatec.business.ui.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.employee.EmployeeView;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.model.items.ItemList;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmployeeScreensTest {

	private Bus bus;
	private ActivityController<EmployeeListActivity> controller;
	private EmployeeListActivity activity;
	private ListView list;
	/**
	 * Stays null unless openFirst ran, which is why tearDown checks it before destroying.
	 */
	private ActivityController<EmployeeInfoActivity> infoController;
	/**
	 * Kept so receiveResult can answer the exact request the list screen made.
	 */
	private Intent opened;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		// As Settings starts it.
		controller = Robolectric.buildActivity(EmployeeListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EmployeeListActivity.class)).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.employee_list);
		bus.await(318767109);
		// Without idling, the list adapter could still be empty when a test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		if (infoController != null) {
			infoController.pause().stop().destroy();
		}
		controller.pause().stop().destroy();
		bus.close();
	}

	private Employee shown(int position) {
		return (Employee) list.getAdapter().getItem(position);
	}

	/**
	 * Clicks the confirm button of the most recently shown dialog, so callers open the intended
	 * dialog right before calling it; the dialog is returned so it can still be inspected.
	 */
	private Dialog submit() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dlg_btn_submit).performClick();
		return dialog;
	}

	/** Opens the first clerk (李小二, assistant, male) as a row tap does. */
	private EmployeeInfoActivity openFirst() {
		// A null view and id 0 are enough to fire the list's item listener for position 0, as a
		// row tap does.
		list.performItemClick(null, 0, 0);
		opened = shadowOf(activity).getNextStartedActivity();
		infoController = Robolectric.buildActivity(EmployeeInfoActivity.class, opened).setup();
		return infoController.get();
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Scans the items of the fresh list reply by employeeId and returns null when no clerk has
	 * that id, which the delete test relies on.
	 */
	private Employee onServer(int id) {
		ObjectRegistry.get(EmployeeView.class).queryEmployees();
		for (Object o : ((ItemList) bus.await(318767109).obj).items) {
			if (((Employee) o).employeeId == id) {
				return (Employee) o;
			}
		}
		return null;
	}

	@Test
	public void theStoresClerksAreListed() {
		// Three clerks are listed, and row 1's role label renders the manager string.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("李小二", shown(0).realName);
		TextView role = list.getAdapter().getView(1, null, list).findViewById(R.id.employee_item_role);
		assertEquals(activity.getString(R.string.employee_manager), role.getText().toString());
	}

	@Test
	public void aClerkIsAddedOnlyWithARole() {
		activity.findViewById(R.id.tv_action).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.employee_add_realname)).setText("钱新人");
		((EditText) dialog.findViewById(R.id.employee_add_telphone)).setText("13800000009");
		submit();
		// Without a role the dialog only toasts, and no add code reaches the Bus; the same dialog
		// instance is then given a role and submitted again.
		assertEquals(activity.getString(R.string.employee_role_not_valid), ShadowToast.getTextOfLatestToast());
		assertFalse(bus.got(318767105, 300));

		((RadioButton) dialog.findViewById(R.id.employee_role_assistant)).setChecked(true);
		submit();
		// The add is followed by a list reload: the new clerk is appended at index 3, and the
		// assistant choice is stored as role 2.
		bus.await(318767105);
		bus.await(318767109);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("钱新人", shown(3).realName);
		assertEquals(2, shown(3).role);
	}

	@Test
	public void aPhoneAlreadyInTheStoreShowsTheServersMessage() {
		activity.findViewById(R.id.tv_action).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.employee_add_realname)).setText("重复");
		((EditText) dialog.findViewById(R.id.employee_add_telphone)).setText("13800000001");
		((RadioButton) dialog.findViewById(R.id.employee_role_manager)).setChecked(true);
		submit();
		bus.await(318767106);
		shadowOf(Looper.getMainLooper()).idle();
		// The toast shows the server's message text as returned, and the dialog stays open so the
		// input can be corrected.
		assertEquals("手机号13800000001已是本店店员，不能重复添加", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void nameSexAndRoleAreEdited() {
		EmployeeInfoActivity info = openFirst();
		assertEquals("李小二", text(info, R.id.employee_info_realname));

		// Each edit waits for its update code before the next section is tapped, so
		// getLatestDialog always returns the dialog that section just opened.
		info.findViewById(R.id.employee_info_realname_section).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.employee_update_realname)).setText("李二");
		submit();
		bus.await(318767111);
		info.findViewById(R.id.employee_info_sex_section).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.employee_sex_female)).setChecked(true);
		submit();
		bus.await(318767111);
		info.findViewById(R.id.employee_info_role_section).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.employee_role_manager)).setChecked(true);
		submit();
		bus.await(318767111);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("李二", text(info, R.id.employee_info_realname));
		assertEquals(info.getString(R.string.common_female), text(info, R.id.employee_info_sex));
		assertEquals(info.getString(R.string.employee_manager), text(info, R.id.employee_info_role));
		// Row 0 of the list screen shows the new name as well, while the detail screen is still
		// open.
		assertEquals("李二", shown(0).realName);
		Employee saved = onServer(1);
		assertEquals("李二", saved.realName);
		// Female is stored as 2 and manager as role 1; the assistant choice in the add test stored
		// role 2.
		assertEquals(2, saved.sex);
		assertEquals(1, saved.role);
	}

	@Test
	public void aDeletedClerkLeavesTheList() {
		EmployeeInfoActivity info = openFirst();
		info.findViewById(R.id.employee_info_delete).performClick();
		submit();
		bus.await(318767107);
		shadowOf(Looper.getMainLooper()).idle();
		// The detail screen finishes with RESULT_OK, but the list only drops the clerk once that
		// result is delivered, which receiveResult does here by hand with the original intent.
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

		shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(info).getResultIntent());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(null, onServer(1));
	}
}
