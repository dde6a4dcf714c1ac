/*
 * Drives CommentActivity under Robolectric after a Bus login and checks the store's scores header,
 * the paged comment list, opening a comment's page, replying and deleting. setUp starts the screen
 * and spins until both reply codes for the first load have been seen, then clears bus.messages so
 * each test only sees messages its own taps cause. Each test acts on a view, waits on the Bus for
 * the matching code, and idles the main looper so that posted UI updates have run before it
 * asserts on the adapter or on text views.
 */
package com.lorsatec.business.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.adapter.CommentAdapter;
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
public class CommentActivityTest {

	private Bus bus;
	private ActivityController<CommentActivity> controller;
	private CommentActivity activity;
	private AutoListView list;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		// As Home starts it.
		controller = Robolectric.buildActivity(CommentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.list);
		// The scores and the first page come back in either order.
		long end = System.currentTimeMillis() + 20000;
		// Both codes must be seen, in either order, before tests run; the assert turns a missing
		// reply into a failure after 20 seconds rather than a hung build.
		while (!(bus.got(285212673, 100) && bus.got(285212677, 0))) {
			assertTrue("no scores or comments", System.currentTimeMillis() < end);
		}
		// Without this, a later await on 285212673, as in the reply and delete tests, could be
		// satisfied by the message from the initial load and return before the refresh the test
		// caused.
		bus.messages.clear();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
		bus.close();
	}

	private CommentAdapter adapter() {
		// The list wraps its data adapter in a HeaderViewListAdapter, so positions passed to the
		// returned adapter are comment indices with no header offset.
		return (CommentAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private View row(int position) {
		// Builds a fresh, unrecycled row for that position so its click listeners are bound for
		// that comment; the row is not attached to the list.
		return adapter().getView(position, null, list);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void scoresShowTheStoresRatings() {
		assertEquals(4.3f, ((android.widget.RatingBar) activity.findViewById(R.id.comment_rate_score)).getRating(), 0.01);
		assertEquals("4.3", text(R.id.comment_service));
		assertEquals("4.2", text(R.id.comment_taste));
		assertEquals("4.3", text(R.id.comment_price));
	}

	@Test
	public void firstPageThenTheRestAtTheListsEnd() {
		// The first page holds 10 comments while comment_cout shows the total of 12, so load-more
		// must bring exactly the remaining 2, ending with comment 9001 at index 11.
		assertEquals(10, adapter().getCount());
		assertEquals("12", text(R.id.comment_cout));
		list.startLoadMore();
		bus.await(285212675);
		// The Bus message arrives before the adapter change posted to the main looper has run, so
		// the count is read only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, adapter().getCount());
		assertEquals("9001", adapter().getComment(11).id);
	}

	@Test
	public void aRowOpensItsPageInTheWebView() {
		row(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
		String url = next.getStringExtra("wap_url");
		// Position 0 is comment 9012, and the detail screen is built from the same intent to prove
		// its WebView loads exactly that URL.
		assertTrue(url, url.endsWith("/page/comment-9012.html"));
		CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
		assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.comment_wap_webview)).getLastLoadedUrl());
	}

	@Test
	public void aReplyIsSentOnlyWithText() {
		// 阿花's comment (9011) has no shop reply yet.
		row(1).findViewById(R.id.comment_reply).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
		TextView input = activity.findViewById(R.id.tv_content);
		assertTrue(input.getHint().toString().contains("阿花"));

		// With an empty input the send tap only shows the toast; the two negative checks confirm
		// that neither send code reaches the Bus.
		activity.findViewById(R.id.tv_send).performClick();
		assertEquals(activity.getString(R.string.comment_reply_content_not_valid), ShadowToast.getTextOfLatestToast());
		assertFalse(bus.got(285212681, 500));
		assertFalse(bus.got(285212682, 0));

		input.setText("谢谢建议");
		activity.findViewById(R.id.tv_send).performClick();
		// After the send, the test also waits for the code setUp waited for, and only then does
		// row 1 carry the reply text.
		bus.await(285212681);
		bus.await(285212673);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
		CommentItemResult replied = adapter().getComment(1);
		assertEquals("9011", replied.id);
		assertEquals("谢谢建议", replied.shopReplyDetail);
	}

	@Test
	public void deleteAfterConfirmRemovesTheComment() {
		// Only an unrated comment (Lily's, 9009) shows the link.
		assertEquals(View.GONE, row(1).findViewById(R.id.comment_delete).getVisibility());
		View delete = row(3).findViewById(R.id.comment_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dlg_btn_submit).performClick();
		// The message's obj carries the id of the deleted comment.
		assertEquals("9009", bus.await(285212679).obj);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(9, adapter().getCount());
		assertEquals("9008", adapter().getComment(3).id);

		// A full refresh shows that the total dropped from 12 to 11, so the delete changed the
		// source and not only the adapter.
		list.triggerRefresh();
		bus.await(285212673);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("11", text(R.id.comment_cout));
	}
}
