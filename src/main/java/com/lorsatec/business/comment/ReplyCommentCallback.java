/*
 * Reports the outcome of a comment reply by logging it and notifying the manager.
 */
package com.lorsatec.business.comment;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class ReplyCommentCallback implements RequestCallback {
    final CommentManager manager;

    ReplyCommentCallback(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        if (RequestInfo.SUCCESS == errorCode) {
            if (response.isOk()) {
                Logger.info(manager.tag, "reply comment succeed");
                // Success posts only the message code with no payload; failures carry the
                // response.
                manager.sendEmpty(285212681);
            } else {
                Logger.info(manager.tag, "reply comment failed");
                manager.postMessage(285212682, response);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            Logger.info(manager.tag, "reply comment failed");
            manager.postMessage(285212682, response);
        }
    }
}
