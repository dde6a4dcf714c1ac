/*
 * A BaseRequest subclass that overrides one hook from each group it needs: the path, the result
 * factory and the body parser.
 */
package com.lorsatec.api.version;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.version.model.ServerPhoneResult;
import com.lorsatec.core.http.response.JsonNode;

/**
 * Asks for the service phone that the settings screen shows and dials; it is read from data|serverPhone.
 */
public class ServerPhoneRequest extends BaseRequest {

    public ServerPhoneRequest(RequestCallback callback) {
        super(callback);
    }

    /**
     * The cast relies on newResponse, which wins in BaseRequest because newResult keeps its null
     * default here.
     */
    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        ((ServerPhoneResult) response).serverPhone = rootNode.getString("data|serverPhone");
    }

    /**
     * Appended directly to SERVICES_URL.
     */
    @Override
    protected String getUrlPath() {
        return "system/business/phone";
    }

    @Override
    protected ApiResponse newResponse() {
        return new ServerPhoneResult();
    }
}
