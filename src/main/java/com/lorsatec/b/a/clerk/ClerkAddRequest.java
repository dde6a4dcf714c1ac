/*
 * Sends store/clerk/add as a POST carrying realName, userName and role as parameters. The reply
 * body is not read, so callers get only what the plain ApiResponse holds.
 */
package com.lorsatec.b.a.clerk;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

public class ClerkAddRequest extends BaseRequest {
    public String realName;
    public String userName;
    /**
     * Sent as an int, so if it is never set it goes out as 0.
     */
    public int role;

    public ClerkAddRequest(RequestCallback callback) {
        super(callback);
    }

    protected void parseResponse(ApiResponse response, JsonNode json) {
    }

    protected void buildParams() {
        this.request.put("realName", this.realName);
        this.request.put("userName", this.userName);
        this.request.put("role", this.role);
        this.request.setMethod(HttpMethod.POST);
    }

    protected String getPath() {
        return "store/clerk/add";
    }

    protected ApiResponse createEntity() {
        return new ApiResponse();
    }
}
