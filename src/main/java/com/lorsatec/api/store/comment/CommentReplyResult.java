/*
 * Base response extended with a comment's discussId, which CommentListResult also inherits.
 */
package com.lorsatec.api.store.comment;

import com.lorsatec.api.base.ApiResponse;

public class CommentReplyResult extends ApiResponse {
	public String discussId;

	@Override
	public String toString() {
		return super.toString() + " discussid=" + discussId;
	}
}
