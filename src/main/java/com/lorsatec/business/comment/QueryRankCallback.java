/*
 * Reports the store rank query result by logging it and posting the StoreStatResult to the manager
 * under a success or failure code.
 */
package com.lorsatec.business.comment;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.store.model.StoreStatResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class QueryRankCallback implements RequestCallback {
    final CommentManager manager;

    QueryRankCallback(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(RequestInfo errorCode, ApiResponse response) {
        // Responses are treated as StoreStatResult so handleResult can pass the typed result on.
        handleResult(errorCode, (StoreStatResult) response);
    }

    public void handleResult(RequestInfo errorCode, StoreStatResult result) {
        if (RequestInfo.SUCCESS == errorCode) {
            if (result.isOk()) {
                Logger.info(manager.tag, "query rank succeed");
                manager.postMessage(285212677, result);
            } else {
                Logger.info(manager.tag, "query rank failed");
                // A rejected reply and a network error post the same failure code.
                manager.postMessage(285212678, result);
            }
        } else if (RequestInfo.ERROR == errorCode) {
            Logger.info(manager.tag, "query rank failed");
            manager.postMessage(285212678, result);
        }
    }

}
