/*
 * Click handler for a whole comment row. It opens CommentDetailActivity with the comment's URL in
 * the wap_url extra, started from the list view's context.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorsatec.business.ui.comment.CommentDetailActivity;

class CommentOpenListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final ViewGroup parentGroup;
	private final String wapUrl;

	CommentOpenListener(CommentAdapter commentAdapter, String wapUrl, ViewGroup parentGroup) {
		this.adapter = commentAdapter;
		this.wapUrl = wapUrl;
		this.parentGroup = parentGroup;
	}

	@Override
	public void onClick(View v) {
		// Rows whose wapUrl is null or empty do nothing when clicked.
		if (!TextUtils.isEmpty(wapUrl)) {
			Intent intent = new Intent(parentGroup.getContext(), CommentDetailActivity.class);
			intent.putExtra("wap_url", wapUrl);
			parentGroup.getContext().startActivity(intent);
		}
	}
}
