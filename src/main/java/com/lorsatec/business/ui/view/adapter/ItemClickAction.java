package com.lorsatec.business.ui.view.adapter;

import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.business.ui.view.dialog.DeleteCallback;

/**
 * Confirmation handler that forwards its item to the owning adapter's delete callback; does nothing
 * when no callback is set.
 */
class ItemClickAction implements DeleteCallback {

    private final CommentItemResult item;

    final CommentAdapter owner;

    ItemClickAction(CommentAdapter owner,CommentItemResult item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        // The owner's callback can be null, so it is read again on each confirm.
        if (null != this.owner.callback) {
            this.owner.callback.onDeleteConfirmed(item);
        }
    }
}
