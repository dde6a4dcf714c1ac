/*
 * Reports a comment deletion result by logging it and posting a message to the manager.
 */
package com.lorsatec.business.comment;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class DeleteCommentCallback implements RequestCallback {
    final CommentManager manager;
    private final String commentId;


    DeleteCommentCallback(CommentManager manager, String id) {
        this.manager = manager;
        this.commentId = id;
    }


    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        if (RequestInfo.SUCCESS == errorCode) {
            if (response.isOk()) {
                Logger.info(manager.tag, "delete comment succeed");
                // Success posts the deleted comment's ID rather than the response, so receivers
                // get the ID captured at request time.
                manager.postMessage(285212679, commentId);
            } else {
                Logger.info(manager.tag, "delete comment failed");
                // Rejections and network errors share one failure code and carry the response.
                manager.postMessage(285212680, response);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            Logger.info(manager.tag, "delete comment failed");
            manager.postMessage(285212680, response);
        }
    }
}
