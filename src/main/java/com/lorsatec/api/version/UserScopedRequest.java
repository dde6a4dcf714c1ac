/*
 * Base for requests whose endpoint depends on userMode, which FeedbackRequest and
 * VersionCheckRequest read in getUrlPath.
 */
package com.lorsatec.api.version;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.BaseRequest;

public abstract class UserScopedRequest extends BaseRequest {
    //0:guest, 1:business
    public int userMode;

    public UserScopedRequest(RequestCallback callback) {
        super(callback);
    }
}
