/*
 * Tests AdHistoryActivity, reached from AdActivity's tv_action tap, where each tab holds a
 * fragment with an AutoListView. The helpers find the list of the last fragment and count its data
 * rows through the wrapped adapter, because the list's own adapter is a HeaderViewListAdapter.
 * Every list load ends with a Bus message, and the tests read its arg1 or obj.
 */
package com.lorsatec.business.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.promotion.VoucherManager;
import com.lorsatec.business.ui.view.AutoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHistoryActivityTest extends AdScreenTest {

	private AdHistoryActivity history;

	private void openHistory() throws Exception {
		history = open(home(), R.id.tv_action);
		// Waits for the first page of the opening tab before any row is counted.
		bus.await(369098753);
	}

	/** The list of the tab shown last. */
	private AutoListView list() {
		// The last fragment the manager holds is taken as the tab shown last, so this needs that
		// tab's fragment to be added after the others.
		int last = history.getSupportFragmentManager().getFragments().size() - 1;
		return (AutoListView) history.getSupportFragmentManager().getFragments().get(last).getView()
				.findViewById(R.id.list);
	}

	private int rows() {
		// getWrappedAdapter leaves out header and footer views, so the count is data rows only.
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void historyHasThreeTabsPagesOnAndRefreshes() throws Exception {
		String logo = image("logo.png");
		// Ten coupons are made before the history opens; the assertions then expect 10 rows on the
		// first page and 2 more after a load-more.
		for (int i = 0; i < 10; i++) {
			AdCoupon coupon = new AdCoupon();
			coupon.type = 1;
			coupon.name = "券" + i;
			coupon.logoUrl = logo;
			// as the editor's submit does
			((VoucherManager) ObjectRegistry.get(PromotionView.class)).uploadLogoIfChanged(coupon);
			// Each upload is awaited before the next coupon is made, so the ten are made one at a
			// time.
			bus.await(805306383);
		}
		openHistory();
		assertEquals(10, rows());
		list().startLoadMore();
		bus.await(369098755);
		assertEquals(12, rows());
		// A refresh replaces the rows with the first page again, so 12 goes back to 10.
		list().triggerRefresh();
		bus.await(369098753);
		assertEquals(10, rows());

		history.findViewById(R.id.radio_sale).performClick();
		// arg1 differs per tab, 4 for sale and 3 for discount, which shows each tap started its
		// own load.
		assertEquals(4, bus.await(369098753).arg1);
		assertEquals("特价拿铁", ((AdHistoryItem) list().getAdapter().getItem(1)).name);
		history.findViewById(R.id.radio_discount).performClick();
		assertEquals(3, bus.await(369098753).arg1);
		assertEquals(1, rows());
	}

	@Test
	public void aDraftReopensInTheEditorAndIsSavedInPlace() throws Exception {
		openHistory();
		list().performItemClick(null, 0, 0);
		// got is false within 300, so row 0 opened nothing.
		assertFalse(bus.got(369098757, 300));

		list().performItemClick(null, 1, 1);
		// The message's obj is the AdCoupon the row opens, and voucherId 12 marks it as the draft.
		assertEquals(12, ((AdCoupon) bus.await(369098757).obj).voucherId);
		CouponMakeActivity make = started(history);
		toStepThree(make);
		EditText title = (EditText) make.findViewById(R.id.et_title);
		assertEquals("周末买一送一", title.getText().toString());
		title.setText("周末买一送一（改）");
		// The date range is confirmed again before saving, because toStepThree does not set it.
		today(make, R.id.date_begin_end);
		make.findViewById(R.id.tv_action).performClick();
		bus.await(805306383);

		ObjectRegistry.get(PromotionView.class).loadVoucherList(1, null);
		// Two items with the edited name first show the draft was saved in place, not added as a
		// third.
		CouponListResult page = (CouponListResult) bus.await(369098753).obj;
		assertEquals(2, page.items.size());
		assertEquals("周末买一送一（改）", ((AdHistoryItem) page.items.get(0)).name);
	}
}
