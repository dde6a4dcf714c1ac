/*
 * Builds a POST to voucher/spcdel that carries only voucherId. The reply is a plain ApiResponse,
 * and parseResponse reads nothing from its body.
 */
package com.lorsatec.voucher.request;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;

public class VoucherDeleteRequest extends BaseRequest {


    /**
     * Read and boxed by fillParams; if it is never assigned, the request sends 0.
     */
    public int voucherId;

    public VoucherDeleteRequest(RequestCallback callback){
      super(callback);
    }

    @Override
    protected void fillParams() {
        params.put("voucherId",Integer.valueOf(voucherId));
        params.setMethod(HttpMethod.POST);
    }


    @Override
    protected void parseResponse(ApiResponse response,JsonNode res){

    }

    @Override
    protected String getPath() {
        return "voucher/spcdel";
    }

    @Override
    protected ApiResponse  newResponse(){
        return new ApiResponse();
    }

}
