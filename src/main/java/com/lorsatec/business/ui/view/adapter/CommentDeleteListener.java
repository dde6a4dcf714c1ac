/*
 * Click handler for a comment row's delete link. It asks the adapter to show its delete
 * confirmation for the comment it was built with, using the list view's context.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorsatec.api.store.comment.CommentItemResult;

class CommentDeleteListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final CommentItemResult entity;
	private final ViewGroup parentGroup;

	CommentDeleteListener(CommentAdapter commentAdapter, ViewGroup parentGroup,
			CommentItemResult entity) {
		this.adapter = commentAdapter;
		this.parentGroup = parentGroup;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.showDeleteDialog(parentGroup.getContext(), entity);
	}
}
