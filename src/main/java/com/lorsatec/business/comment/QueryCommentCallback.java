/*
 * Reports a comment list query by posting one of four message codes, chosen by outcome and by
 * whether the query carried a reference ID.
 */
package com.lorsatec.business.comment;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.store.comment.CommentListResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.common.util.DateValidator;

class QueryCommentCallback implements RequestCallback {
    final CommentManager manager;
    /**
     * Holds the reference ID passed as lastId; only its emptiness is used here.
     */
    private final String commentId;

    QueryCommentCallback(CommentManager manager, String refId) {
        this.manager = manager;
        this.commentId = refId;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        handleResult(errorCode, (CommentListResult) response);
    }

    public void handleResult(RequestInfo errorCode, CommentListResult result) {
        if (RequestInfo.SUCCESS == errorCode) {
            if (result.isOk()) {
                Logger.info(manager.tag, "query comment succeed");
                // An empty reference ID gives 285212673 on success, otherwise 285212675; the
                // failure branches give 285212674 and 285212676 the same way.
                manager.postMessage(DateValidator.isEmpty(commentId) ? 285212673 : 285212675, result);
            } else {
                Logger.info(manager.tag, "query comment failed");
                manager.postMessage(!DateValidator.isEmpty(commentId) ? 285212676 : 285212674, result);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            Logger.info(manager.tag, "query comment failed");
            // Network errors use the same codes as a rejected response, with the result passed
            // along.
            manager.postMessage(!DateValidator.isEmpty(commentId) ? 285212676 : 285212674, result);
        }
    }
}
