/*
 * Sends store comment requests for rank, comment list, reply and delete, each with its own
 * callback that posts the outcome as a message through the MessageSender base. The rank and list
 * requests read the store ID from IntentExtras.
 */
package com.lorsatec.business.comment;

import android.content.Context;
import android.text.TextUtils;

import com.lorsatec.api.store.reply.ReplyCommentRequest;
import com.lorsatec.api.store.reply.ReplyDeleteRequest;
import com.lorsatec.api.store.reply.ReplyListRequest;
import com.lorsatec.store.StoreRankFetch;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.messaging.MessageSender;

public class CommentManager extends MessageSender implements CommentView {

    public CommentManager(Context context) {
        super(context);
    }

    @Override
    public void queryRank() {
        StoreRankFetch req = new StoreRankFetch(new QueryRankCallback(this));
        req.storeId = IntentExtras.get("STORE_ID");
        req.execute();
    }


    @Override
    public void queryComment(String referralId) {
        ReplyListRequest req = new ReplyListRequest(new QueryCommentCallback(this, referralId));
        req.storeId = IntentExtras.get("STORE_ID");
        // The same ID serves as the paging cursor and, in the callback, selects which message
        // codes are posted.
        req.lastId = referralId;
        req.execute();
    }

    @Override
    public void replyComment(String discussId, String description) {
        // Null or empty text sends nothing, so no callback runs and no message is posted.
        if (!TextUtils.isEmpty(description)) {
            ReplyCommentRequest req = new ReplyCommentRequest(new ReplyCommentCallback(this));
            req.replyId = discussId;
            req.description = description;
            req.execute();
        }
    }

    @Override
    public void deleteComment(String commentId) {
        // The comment ID also goes to the callback, which posts it back on success.
        ReplyDeleteRequest req = new ReplyDeleteRequest(new DeleteCommentCallback(this, commentId));
        req.discussId = commentId;
        req.execute();
    }
}
