/*
 * Fetches seven voucher counters with a GET to voucher/statistics, for which fillParams adds no
 * parameters. newResponse supplies a VoucherStatisticsResponse through createResponse.
 * parseResponse casts back to that type, so parseStatistics can copy each counter under data into
 * the matching field.
 */
package com.lorsatec.voucher.request;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.coupon.VoucherStatisticsResponse;

public class VoucherStatisticsRequest extends BaseRequest {


    public VoucherStatisticsRequest(RequestCallback callback){
       super(callback);
    }

    /**
     * A subclass may return a VoucherStatisticsResponse subtype; any other type fails the cast in
     * parseResponse.
     */
    protected VoucherStatisticsResponse createResponse(){
        return new VoucherStatisticsResponse();
    }

    /**
     * Each counter is read with getInt from the key of the same name under data, so a missing key
     * gets whatever getInt returns for it.
     */
    protected void parseStatistics(VoucherStatisticsResponse statisticsResponse,JsonNode res){
        statisticsResponse.couponMaxCount = res.getInt("data|couponMaxCount");
        statisticsResponse.couponOnlineCount = res.getInt("data|couponOnlineCount");
        statisticsResponse.vipUsedCount = res.getInt("data|vipUsedCount");
        statisticsResponse.discountSendedCount = res.getInt("data|discountSendedCount");
        statisticsResponse.discountRecvedCount = res.getInt("data|discountRecvedCount");
        statisticsResponse.saleMaxCount = res.getInt("data|saleMaxCount");
        statisticsResponse.saleOnlineCount = res.getInt("data|saleOnlineCount");
    }

    @Override
    protected void fillParams() {
        params.setMethod(HttpMethod.GET);
    }

    @Override
    protected String getPath() {
        return "voucher/statistics";
    }

    @Override
    protected ApiResponse newResponse() {
        return createResponse();
    }

    @Override
    protected void parseResponse(ApiResponse response, JsonNode res) {
        parseStatistics((VoucherStatisticsResponse)response,res);
    }
}
