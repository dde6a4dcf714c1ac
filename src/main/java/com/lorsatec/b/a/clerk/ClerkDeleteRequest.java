/*
 * Sends store/clerk/del as a POST with clerkId as its only parameter, and reads nothing from the
 * reply beyond the plain ApiResponse.
 */
package com.lorsatec.b.a.clerk;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

public class ClerkDeleteRequest extends BaseRequest {
    /**
     * buildParams copies this without a check, so an id that was never set is sent as 0.
     */
    public int clerkId;

    public ClerkDeleteRequest(RequestCallback callback) {
        super(callback);
    }

    protected void parseResponse(ApiResponse response, JsonNode json) {
    }

    protected void buildParams() {
        this.request.put("clerkId", this.clerkId);
        this.request.setMethod(HttpMethod.POST);
    }

    protected String getPath() {
        return "store/clerk/del";
    }

    protected ApiResponse createEntity() {
        return new ApiResponse();
    }
}
