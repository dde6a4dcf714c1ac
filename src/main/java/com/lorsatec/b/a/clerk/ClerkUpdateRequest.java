/*
 * Posts the edited fields of one Employee to store/clerk/update and ignores the reply body.
 * buildParams reads every value from clerk, so clerk must be set before the request is built, or
 * the field access throws NullPointerException.
 */
package com.lorsatec.b.a.clerk;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

public class ClerkUpdateRequest extends BaseRequest {
    public Employee clerk;

    public ClerkUpdateRequest(RequestCallback callback) {
        super(callback);
    }

    protected void parseResponse(ApiResponse response, JsonNode json) {
    }

    protected void buildParams() {
        this.request.put("realName", this.clerk.realName);
        this.request.put("id", this.clerk.employeeId);
        // telphoneNumber goes out as userName, the same key ClerkListRequest reads it from.
        this.request.put("userName", this.clerk.telphoneNumber);
        this.request.put("role", this.clerk.role);
        this.request.put("sex", this.clerk.sex);
        this.request.setMethod(HttpMethod.POST);
    }

    protected String getPath() {
        return "store/clerk/update";
    }

    protected ApiResponse createEntity() {
        return new ApiResponse();
    }

}
