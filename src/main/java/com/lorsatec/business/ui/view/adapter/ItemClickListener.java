/*
 * Receives the comment item from ItemClickAction once deletion is confirmed.
 */
package com.lorsatec.business.ui.view.adapter;

import com.lorsatec.api.store.comment.CommentItemResult;

public interface ItemClickListener {
    void onDeleteConfirmed(CommentItemResult item);
}
