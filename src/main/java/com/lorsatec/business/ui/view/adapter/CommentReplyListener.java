/*
 * Click handler for a comment's reply link. When the adapter's context is a CommentActivity, it
 * copies the comment's user name and id into that activity and then calls showReplyBox(0).
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;

import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.business.ui.comment.CommentActivity;

class CommentReplyListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final CommentItemResult entity;

	CommentReplyListener(CommentAdapter commentAdapter, CommentItemResult entity) {
		this.adapter = commentAdapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Any other context makes the click do nothing.
		if (adapter.context instanceof CommentActivity) {
			CommentActivity ca = (CommentActivity) adapter.context;
			ca.setReplyName(entity.userName);
			ca.setReplyCommentId(entity.id);
			ca.showReplyBox(0);
		}
	}
}
