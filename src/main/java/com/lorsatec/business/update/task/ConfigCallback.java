/*
 * Maps the version-check response to an UpgradeCallback result code, and clears the manager's
 * pending request once an answer or error arrives.
 */
package com.lorsatec.business.update.task;

import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.common.util.DateValidator;

class ConfigCallback implements RequestCallback {
    final UpgradeConfigManager owner;
    private final UpgradeCallback listener;

    ConfigCallback(UpgradeConfigManager aowner, UpgradeCallback aListener) {
        owner = aowner;
        listener = aListener;
    }

    @Override
    public void onResponse(RequestInfo status, ApiResponse response) {
        // The framework hands over a generic ApiResponse; the cast requires this callback to be
        // used only with the version-check request.
        onResponse(status, (com.lorsatec.api.version.model.VersionInfo) response);
    }

    public void onResponse(RequestInfo status, com.lorsatec.api.version.model.VersionInfo response) {
        // Codes passed on: 1 with a new VersionInfo when the response is ok and has a non-empty
        // url, 0 when it is ok without a url, -1 when it is not ok, and 2 on a request error; any
        // other status sends nothing and leaves owner.request set.
        if (status == RequestInfo.SUCCESS) {
            owner.request = null;
            if (response.isOk()) {
                if (response != null
                        && !DateValidator.isEmpty(response.url)) {
                    if (listener != null) {
                        listener.onUpgradeResult(1,
                                new VersionInfo(response));
                    }
                } else if (listener != null) {
                    listener.onUpgradeResult(0,
                            null);
                }
            } else if (listener != null) {
                listener.onUpgradeResult(
                        -1, null);
            }
        } else if (status == RequestInfo.ERROR) {
            owner.request = null;
            if (listener != null) {
                listener.onUpgradeResult(2,
                        null);
            }
        }
    }
}
