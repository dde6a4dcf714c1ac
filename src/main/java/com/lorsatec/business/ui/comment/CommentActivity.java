/*
 * Shows a store's comments page by page, with a rating summary and a reply box, and lets the user
 * delete or reply to comments. Requests go out through the CommentView service taken from
 * ObjectRegistry. Results come back as Message objects to handleMessage, which updates the
 * adapter, the list's refresh and load state, the PagingState and the score views. The paging
 * state counts loaded items so that onLoad can ask for more. setReplyCommentId and setReplyName
 * supply the id that the send button uses and the name shown in the reply box's hint.
 */
package com.lorsatec.business.ui.comment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.api.store.comment.CommentListResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.comment.CommentView;
import com.lorsatec.business.image.PagingState;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.AutoListView;
import com.lorsatec.business.ui.view.Dismissible;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.Refreshable;
import com.lorsatec.business.ui.view.adapter.CommentAdapter;
import com.lorsatec.business.ui.view.adapter.ItemClickListener;
import com.lorsatec.store.model.StoreStatResult;

public class CommentActivity extends BaseActivity implements ItemClickListener, Refreshable, Dismissible {

	private static final String TAG = CommentActivity.class.getSimpleName();

	private AutoListView listView;
	private TextView commentCountView, serviceView, tasteView, priceView;
	private RatingBar rateBar;
	private NoEmojiEditText contentInput;
	private TextView sendView;

	private View bottomView;

	private CommentAdapter adapter;
	private CommentView commentService;
	/**
	 * Holds the total and the loaded count; onLoad sends the loaded count with its request, and
	 * handleMessage rebuilds or extends this state as each page arrives.
	 */
	private PagingState paging;

	/**
	 * Set by setReplyCommentId and sent along with the reply text; replyName is used only to fill
	 * the input's hint.
	 */
	private String replyCommentId;
	private String replyName;

	public View getBottomView() {
		return bottomView;
	}

	/**
	 * Averages part per total and rounds to one decimal place. For example, part 7 and total 3
	 * give 2.333; times 10 that is 23.33, which rounds to 23, so the result is 2.3. A total of
	 * zero or less returns 0 instead of dividing.
	 */
	private float computeRatio(long part, long total) {
		return total > 0 ? Math.round(part * 1f / total * 10) / 10f : 0;
	}

	private void showCommentCount(long total) {
		commentCountView.setText(String.valueOf(total));
	}

	/**
	 * Each value is set in its own try block, so a failure in one still lets the others show. The
	 * three text views fall back to 0.0 and the rating bar keeps its old value; a null stat
	 * changes nothing.
	 */
	private void showScores(StoreStatResult stat) {
		if (stat != null) {
			try {
				rateBar.setRating(stat.rate * 1.0f / 5 * 5);
			} catch (Exception e) {
			}
			try {
				serviceView.setText(String.valueOf(computeRatio(stat.totalAmount, stat.totalCount)));
			} catch (Exception e) {
				serviceView.setText("0.0");
			}
			try {
				tasteView.setText(String.valueOf(computeRatio(stat.dayAmount, stat.dayCount)));
			} catch (Exception e) {
				tasteView.setText("0.0");
			}
			try {
				priceView.setText(String.valueOf(computeRatio(stat.monthAmount, stat.monthCount)));
			} catch (Exception e) {
				priceView.setText("0.0");
			}
		}
	}

	private void deleteComment(String id) {
		// The loading dialog is hidden by handleMessage on either delete outcome.
		showLoadingDialog(R.string.comment_deleting);
		commentService.deleteComment(id);
	}

	private void initAdapter() {
		// The adapter starts with null as its comments; the first page replaces them through
		// setComments in handleMessage.
		adapter = new CommentAdapter(this, null, this);
		listView.setAdapter(adapter);
	}

	private void focusReplyInput() {
		contentInput.requestFocus();
		showKeyboard(contentInput);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// First page: this replaces the adapter's rows and ends both spinners. It then resets
		// paging before counting this page, so hasMore and the loaded count reflect only the new
		// data and its total.
		case 285212673:
			CommentListResult firstPage = (CommentListResult) msg.obj;
			if (firstPage != null) {
				adapter.setComments(firstPage.items);
				listView.onRefreshComplete();
				listView.onLoadComplete();

				paging.reset();
				paging.setTotal(firstPage.total);
				paging.appendPage(firstPage.items);
				listView.setHasMore(paging.hasMore());

				showCommentCount(firstPage.total);
			}
			break;
		// First-page failure: the spinners stop, and hasMore is taken from whatever paging holds
		// from earlier loads.
		case 285212674:
			showToast(R.string.comment_list_error);
			Logger.error(TAG, "comment list fail, " + msg.obj);
			listView.onRefreshComplete();
			listView.onLoadComplete();
			listView.setHasMore(paging.hasMore());
			break;
		// Next page: rows are appended rather than replaced, and paging counts them so the
		// following onLoad sends the larger loaded count.
		case 285212675:
			CommentListResult nextPage = (CommentListResult) msg.obj;
			adapter.addComments(nextPage.items);

			listView.onRefreshComplete();
			listView.onLoadComplete();

			paging.appendPage(nextPage.items);
			listView.setHasMore(paging.hasMore());

			showCommentCount(nextPage.total);
			break;
		// A next-page failure only ends the spinners; paging and hasMore stay as they were.
		case 285212676:
			showToast(R.string.comment_list_error);
			Logger.error(TAG, "comment list fail, " + msg.obj);
			listView.onRefreshComplete();
			listView.onLoadComplete();
			break;
		case 285212677:
			showScores((StoreStatResult) msg.obj);
			break;
		case 285212679:
			// msg.obj carries the deleted comment's id, which is removed from the adapter without
			// reloading the list.
			hideLoading();
			adapter.removeComment((String) msg.obj);
			showToast(R.string.comment_delete_success);
			break;
		case 285212680:
			hideLoading();
			showResponseError((ApiResponse) msg.obj, R.string.comment_delete_error);
			break;
		case 285212681:
			// Reply sent: if the box is open, it is closed and its text cleared, then comments are
			// queried with null again, as at start-up.
			showToast(R.string.comment_reply_succeed);
			if (bottomView.getVisibility() == View.VISIBLE) {
				hideKeyboard(contentInput);
				getBottomView().setVisibility(View.GONE);
				contentInput.setText("");
			}
			commentService.queryComment(null);
			break;
		case 285212682:
			showToast(R.string.comment_reply_failed);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.comment;
	}

	@Override
	protected void initService() {
		super.initService();
		commentService = ObjectRegistry.get(CommentView.class);
	}

	@Override
	protected void initViews() {
		super.initViews();

		listView = (AutoListView) findViewById(R.id.list);
		commentCountView = (TextView) findViewById(R.id.comment_cout);
		rateBar = (RatingBar) findViewById(R.id.comment_rate_score);
		serviceView = (TextView) findViewById(R.id.comment_service);
		tasteView = (TextView) findViewById(R.id.comment_taste);
		priceView = (TextView) findViewById(R.id.comment_price);
		bottomView = findViewById(R.id.bottom);
		contentInput = (NoEmojiEditText) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);

		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		// The list's refresh and load callbacks arrive through Refreshable, so onClick only has to
		// handle the send button.
		sendView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_send) {
			String content = contentInput.getText().toString();
			// TextUtils.isEmpty refuses only zero-length text; text made of spaces is still sent.
			// The reply's result arrives later in handleMessage.
			if (TextUtils.isEmpty(content)) {
				showToast(R.string.comment_reply_content_not_valid);
			} else {
				commentService.replyComment(replyCommentId, content);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// initViews must run before initAdapter, which sets the adapter on listView; the rank and
		// comment queries are sent once the views exist.
		initViews();
		initAdapter();
		commentService.queryRank();
		commentService.queryComment(null);

		paging = new PagingState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open reply box instead of leaving the screen; otherwise the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && (bottomView.getVisibility() == View.VISIBLE)) {
			bottomView.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDeleteConfirmed(CommentItemResult result) {
		// The adapter's delete dialog has already been confirmed, so this deletes at once.
		Log.d(TAG, "CommentActivity delete comment, id:" + result.id);
		deleteComment(result.id);
	}

	/**
	 * Callers set replyName before showing the box, since the hint is built from it when the box
	 * becomes visible.
	 */
	public void showReplyBox(int visibility) {
		getBottomView().setVisibility(visibility);
		// The hint with replyName is refreshed, and focus and the keyboard requested, only when the
		// box is shown.
		if (visibility == View.VISIBLE) {
			contentInput.setHint(String.format(getResources().getString(R.string.comment_reply_hint), replyName));
			focusReplyInput();
		}
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public void setReplyCommentId(String replyCommentId) {
		this.replyCommentId = replyCommentId;
	}

	@Override
	public void onLoad() {
		// Sends the loaded count as text: with 20 comments loaded, it passes "20".
		commentService.queryComment(String.valueOf(paging.getLoadedCount()));
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh sends the same null query used on start-up and after a reply.
		commentService.queryComment(null);
	}

}
