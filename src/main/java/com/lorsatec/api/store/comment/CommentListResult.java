/*
 * Paged comment list holding total, payNum and items; it extends CommentReplyResult, so it also
 * carries discussId.
 */
package com.lorsatec.api.store.comment;

import java.util.List;

public class CommentListResult extends CommentReplyResult {
	public int total;
	public int payNum;
	@SuppressWarnings("rawtypes")
	public List items;
	
	@Override
	public String toString(){
		// total and payNum are not printed here; only the inherited fields and items are.
		return super.toString()+" items=" + (items == null ? null : items.toString());
	}
}
