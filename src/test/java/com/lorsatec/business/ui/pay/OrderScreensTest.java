/*
 * Covers the order screens reached from Home's pay entry: the OrderActivity hub, its popup menu,
 * check-code lookup, confirming with rebates, the pending list fed by pushes, and the pay history
 * with its detail screen. start builds each activity, records its controller for tearDown and
 * idles the main looper. Lookups and confirmations run through the Bus, so tests wait on the
 * matching code before asserting. Store setup differs per test: most use the default login, while
 * tinyStoreAndClerk sets the account and store id in IntentExtras and later logs in again as a
 * clerk through StoreLoginApi.
 */
package com.lorsatec.business.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.LinearListView;
import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.order.result.StoreOrderList;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import java.util.ArrayList;
import java.util.List;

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

/** The order screens from Home's "pay" entry, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

	private Bus bus;
	/**
	 * Every activity opened through start is recorded here, so tearDown destroys all of them,
	 * including the two hubs opened in tinyStoreAndClerk.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> screen : screens) {
			screen.destroy();
		}
		bus.close();
	}

	// The owner's hub checks codes; its menu opens the pending list and the history.
	@Test
	public void hubAndMenu() {
		bus.logIn();
		OrderActivity hub = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
		// For this store the hub hosts CheckOrderFragment and PayActivity hosts PreOrderFragment;
		// in tinyStoreAndClerk the two fragments are the other way round.
		assertTrue(fragment(hub, R.id.order_main_ui) instanceof CheckOrderFragment);
		ListView menu = openMenu(hub, R.id.right_more_action);
		// Menu entry 0 starts PayActivity with the pending list, and entry 1 starts
		// PayHistoryActivity.
		assertEquals(2, menu.getAdapter().getCount());
		menu.performItemClick(null, 0, 0);
		PayActivity pay = start(PayActivity.class, shadowOf(hub).getNextStartedActivity());
		assertTrue(fragment(pay, R.id.pre_order_main_ui) instanceof PreOrderFragment);
		openMenu(hub, R.id.right_more_action).performItemClick(null, 1, 0);
		assertEquals(PayHistoryActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	// A tiny store gets the other fragments, with a plain confirm (no rebates there); a clerk
	// sees the store name and a settings entry.
	@Test
	public void tinyStoreAndClerk() {
		// Both values are set before logIn and before the hub starts; with store 1002 the hub
		// hosts PreOrderFragment instead.
		IntentExtras.put("USER_ACCOUNT", "13800000000");
		IntentExtras.put("STORE_ID", "1002");
		bus.logIn();
		OrderActivity hub = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
		assertTrue(fragment(hub, R.id.order_main_ui) instanceof PreOrderFragment);
		PayActivity pay = start(PayActivity.class, new Intent(hub, PayActivity.class));
		CheckOrderFragment check = (CheckOrderFragment) fragment(pay, R.id.pre_order_main_ui);
		query(check, "480304");
		check.getView().findViewById(R.id.order_pay).performClick();
		// No rebate dialog opens for this store: the pay tap leads straight to the no-voucher
		// confirm toast.
		assertEquals(pay.getString(R.string.pay_confirm_tip_novoucher), ShadowToast.getTextOfLatestToast());

		ObjectRegistry.get(StoreLoginApi.class).login("13800000001", "123456", null);
		// The next hub is started only after the clerk login reply, so it is built for the clerk
		// account.
		bus.await(268435457);
		hub = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
		// the cached store info may come first, before the fetched one sets the store's name
		TextView title = (TextView) hub.findViewById(R.id.tv_title);
		// At most two store-info messages are awaited, and the loop stops as soon as the title
		// matches, since the first message may still carry the cached info.
		for (int i = 0; i < 2 && !"湖畔咖啡".equals(title.getText().toString()); i++) {
			bus.await(536870913);
		}
		assertEquals("湖畔咖啡", title.getText().toString());
		// The clerk's menu comes from the employee button and has 3 entries, against 2 in the
		// owner's menu.
		assertEquals(3, openMenu(hub, R.id.right_more_action_employee).getAdapter().getCount());
	}

	// A check code shows its order with the address and the vouchers; an empty code is refused.
	@Test
	public void lookUpByCheckCode() {
		bus.logIn();
		CheckOrderFragment check = (CheckOrderFragment) fragment(
				start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)), R.id.order_main_ui);
		View view = check.getView();
		// The query is tapped before any code is typed, so the empty code is refused with a toast
		// before the real lookup.
		view.findViewById(R.id.check_order_query).performClick();
		assertEquals(check.getString(R.string.check_order_param_not_valid), ShadowToast.getTextOfLatestToast());
		query(check, "480303");
		assertEquals(View.VISIBLE, view.findViewById(R.id.check_order_info).getVisibility());
		assertEquals("No.003", text(view, R.id.order_pay_no));
		assertEquals("13900000083", text(view, R.id.order_telnumber));
		assertEquals("湖滨路2号501室", text(view, R.id.order_address));
		View voucher = ((LinearListView) view.findViewById(R.id.check_order_coupon_list)).getChildAt(0);
		assertEquals("满50减10", text(voucher, R.id.quan_info_summary));
		assertEquals("满50元可用", text(voucher, R.id.quan_info_content));
		assertEquals("2026-12-01~2026-12-31", text(voucher, R.id.quan_info_time));
		assertEquals("×1", text(voucher, R.id.quan_info_number));
	}

	// With rebates on, the count is asked for and checked, then the order is confirmed with
	// its vouchers and lands in the history.
	@Test
	public void confirmWithRebates() {
		bus.logIn();
		CheckOrderFragment check = (CheckOrderFragment) fragment(
				start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)), R.id.order_main_ui);
		query(check, "480303");
		check.getView().findViewById(R.id.order_pay).performClick();
		Dialog rebates = ShadowDialog.getLatestDialog();
		EditText number = (EditText) rebates.findViewById(R.id.number);
		// The count 11 is refused as invalid; with store_point at -20000 a count of 3 fails for
		// lack of credit; with 100 points the add button raises 3 to 4, and the points field shows
		// 4 times getRebateCredit().
		number.setText("11");
		rebates.findViewById(R.id.dlg_btn_submit).performClick();
		assertEquals(check.getString(R.string.pay_rebate_number_not_valid), ShadowToast.getTextOfLatestToast());
		IntentExtras.put("store_point", -20000);
		number.setText("3");
		rebates.findViewById(R.id.dlg_btn_submit).performClick();
		assertEquals(check.getString(R.string.price_credit_not_enough), ShadowToast.getTextOfLatestToast());
		IntentExtras.put("store_point", 100);
		rebates.findViewById(R.id.add).performClick();
		assertEquals(String.valueOf(4 * ObjectRegistry.get(CreditConfig.class).getRebateCredit()),
				text(rebates.getWindow().getDecorView(), R.id.points));
		rebates.findViewById(R.id.dlg_btn_submit).performClick();
		// The confirm message's obj is the order id, and after success the order info panel is
		// hidden.
		assertEquals("303", bus.await(1073741833).obj);
		assertEquals(check.getString(R.string.pay_confirm_success), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, check.getView().findViewById(R.id.check_order_info).getVisibility());

		ObjectRegistry.get(StoreOrderApi.class).queryPayHistory("");
		// Item 0 of the history query is order 303 with the 4 rebates just confirmed.
		StoreOrderItemResult done = (StoreOrderItemResult) ((StoreOrderList) bus.await(1073741835).obj).items.get(0);
		assertEquals("303", done.orderId);
		assertEquals(4, done.rebatesCount);
	}

	// A submit that cannot be sent (no order id) must not leave the loading dialog up.
	@Test
	public void unsendableSubmitHidesLoading() {
		bus.logIn();
		CheckOrderFragment check = (CheckOrderFragment) fragment(
				start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)), R.id.order_main_ui);
		// The loading dialog is shown first, so the test can see whether submitPay dismisses it
		// for an order with no id.
		check.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		check.submitPay(new StoreOrderItemResult(), "11-7003", 0);
		assertFalse(loading.isShowing());
	}

	// Pending orders page by ten; new, revoked and done orders reach the list by push.
	@Test
	public void pendingOrdersFollowPushes() throws Exception {
		bus.logIn();
		// Eight orders are added through Replies.control before the screen opens; the ignored got
		// call only pauses, so the adds can settle.
		for (int i = 0; i < 8; i++) {
			Replies.control("stub/order/add?storeid=1001");
		}
		bus.got(0, 1500);
		PayActivity pay = start(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
		AutoListView list = (AutoListView) fragment(pay, R.id.pre_order_main_ui).getView().findViewById(R.id.listview);
		bus.await(1073741825);
		// The first page shows 10 pending orders and load-more adds the eleventh.
		assertEquals(10, rows(list).getCount());
		list.startLoadMore();
		bus.await(1073741827);
		assertEquals(11, rows(list).getCount());

		String added = Replies.control("stub/order/add?storeid=1001");
		// Takes the orderid from the control reply, whether or not the number is quoted, so the
		// pushed order can be found at the top of the list.
		String id = added.replaceAll("(?s).*\"orderid\":\"?([0-9]+).*", "$1");
		bus.await(1073741829);
		assertEquals(12, rows(list).getCount());
		assertEquals(id, ((StoreOrderItemResult) rows(list).getItem(0)).orderId);
		Replies.control("stub/order/revoke?orderid=" + id);
		bus.await(1342177286);
		// The revoke push removes that order (12 to 11), and confirming order 302 removes it by
		// another push (11 to 10).
		assertEquals(11, rows(list).getCount());
		ObjectRegistry.get(StoreOrderApi.class).confirmOrder("302", "u82", "13-0", 0);
		bus.await(1342177287);
		assertEquals(10, rows(list).getCount());
	}

	// The history pages by ten and a row opens its read-only detail.
	@Test
	public void historyAndDetail() {
		bus.logIn();
		PayHistoryActivity history = start(PayHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayHistoryActivity.class));
		bus.await(1073741835);
		// The total shows 11 while the first page holds 10, so one load-more brings the last row.
		assertEquals("11", text(history.getWindow().getDecorView(), R.id.all_count));
		assertEquals(10, rows(history.listView).getCount());
		// load-more, enabled, keeps its footer
		history.listView.setLoadEnable(true);
		assertEquals(1, history.listView.getFooterViewsCount());
		history.listView.startLoadMore();
		bus.await(1073741837);
		assertEquals(11, rows(history.listView).getCount());
		// Positions in the list view include the header views, so adding their count clicks the
		// first data row.
		history.listView.performItemClick(null, history.listView.getHeaderViewsCount(), 0);
		Activity detail = start(PayHistoryDetailActivity.class, shadowOf(history).getNextStartedActivity());
		assertEquals("1" + detail.getString(R.string.coupon_zhang), text(detail.getWindow().getDecorView(), R.id.history_rebate));
		// The detail screen is read-only: it shows the rebate count with its unit and hides the
		// pay button.
		assertEquals(View.GONE, detail.findViewById(R.id.order_pay).getVisibility());
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		T activity = screen.get();
		// Idling runs work the activity posted while starting, so fragments and first views are in
		// place when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Fragment fragment(FragmentActivity activity, int container) {
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	private static ListView openMenu(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// The menu is a popup window, not part of the activity's view tree, so its list is found
		// through the application shadow's latest popup.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_action_list);
	}

	private void query(CheckOrderFragment check, String code) {
		((EditText) check.getView().findViewById(R.id.check_order)).setText(code);
		check.getView().findViewById(R.id.check_order_query).performClick();
		// Only the lookup reply is awaited; callers assert right after, without idling the looper.
		bus.await(1073741839);
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Unwraps a header or footer wrapper when present, so counts and items refer to data rows
		// only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
