/*
 * Requests voucher history with a GET to store/history/voucher, sending type and lastNo.
 * newResponse supplies a CouponListResult through newListResponse. parseResponse casts the
 * response it receives back to that type, and parseListResponse then fills in total and one
 * AdHistoryItem per entry of the result list. The cast holds only while the object handed to
 * parseResponse is a CouponListResult.
 */
package com.lorsatec.voucher.request;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.api.coupon.CouponListResult;

import java.util.ArrayList;
import java.util.List;

public class VoucherListRequest extends BaseRequest {

    public int type;
    public String lastNo;

    public VoucherListRequest(RequestCallback callback){
      super(callback);
    }


    @Override
    protected void fillParams() {
        params.put("type", Integer.valueOf(type));
        params.put("lastNo", lastNo);
        params.setMethod(HttpMethod.GET);
    }

    @Override
    protected String getPath() {
        return "store/history/voucher";
    }

    @Override
    protected ApiResponse newResponse() {
         // A subclass can override newListResponse to return a CouponListResult subtype without
         // breaking the cast in parseResponse.
         return newListResponse();
    }

    protected CouponListResult newListResponse() {
        return new CouponListResult();
    }

    protected void parseListResponse(CouponListResult response,JsonNode res){
        // Falls back to 0L through the default argument of optLong.
        response.total = res.optLong("data|total",0L);
        List<JsonNode> dataList = res.getList("data|result");
        // When the list is null, items is not assigned and keeps whatever CouponListResult gave
        // it; an empty list still yields a new, empty ArrayList.
        if(dataList!=null){
            response.items = new ArrayList<AdHistoryItem>();
            for(JsonNode historyAd:dataList){
                AdHistoryItem adHistoryItem = new AdHistoryItem();
                adHistoryItem.storeId = historyAd.getString("storeid");
                adHistoryItem.voucherId = historyAd.getString("voucherid");
                adHistoryItem.myVoucherId = historyAd.getString("myVoucherId");
                adHistoryItem.name = historyAd.getString("name");
                // Keys are matched exactly as spelled, such as "decription" here and
                // "dicountPrice" below, so renaming them changes what is read.
                adHistoryItem.description = historyAd.getString("decription");
                adHistoryItem.logo = historyAd.getString("logo");
                adHistoryItem.effectiveTime = historyAd.getString("effectiveTime");
                adHistoryItem.endTime = historyAd.getString("endTime");
                adHistoryItem.type = historyAd.getInt("type");
                adHistoryItem.tag = historyAd.getInt("tag");
                adHistoryItem.fullMoney = historyAd.getDouble("fullMoney");
                adHistoryItem.sendNum = historyAd.getNumber("sendNum");
                adHistoryItem.recoveryNum = historyAd.getNumber("recoveryNum");
                adHistoryItem.purchasedNum = historyAd.getNumber("purchasedNum");
                adHistoryItem.effectiveDays = historyAd.getNumber("effectiveDays");
                adHistoryItem.price = historyAd.getDouble("price");
                adHistoryItem.discountPrice = historyAd.getDouble("dicountPrice");

                adHistoryItem.status = historyAd.getString("status");

                response.items.add(adHistoryItem);
            }

        }

    }


    @Override
    protected void parseResponse(ApiResponse response, JsonNode res) {
        parseListResponse((CouponListResult)response,res);
    }
}
