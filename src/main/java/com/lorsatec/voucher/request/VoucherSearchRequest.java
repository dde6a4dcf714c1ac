/*
 * Fetches one voucher's details with a POST to voucher/spcsearch that carries voucherType.
 * newResponse returns an AdCoupon from createResponse. parseResponse casts the response back to
 * AdCoupon, so parseVoucherInfo can copy the fields under data into it and turn the voucherAlbum
 * list into StoreImage entries.
 */
package com.lorsatec.voucher.request;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.store.model.StoreImage;

import java.util.ArrayList;
import java.util.List;

public class VoucherSearchRequest extends BaseRequest {

    public int voucherType;


    public VoucherSearchRequest(RequestCallback callback){
        super(callback);
    }


    @Override
    protected void fillParams() {
        params.put("voucherType",Integer.valueOf(voucherType));
        params.setMethod(HttpMethod.POST);
    }

    /**
     * Overridable hook; whatever it returns must still be an AdCoupon, or the cast in
     * parseResponse fails.
     */
    protected AdCoupon createResponse(){
        return new AdCoupon();
    }

    @Override
    protected ApiResponse newResponse() {
        return createResponse();
    }

    protected void parseVoucherInfo(AdCoupon couponInfo,JsonNode res){

        // Key case differs from VoucherSaveRequest, which sends "voucherId"; this reads
        // "data|voucherid".
        couponInfo.voucherId = res.getInt("data|voucherid");

        couponInfo.name = res.getString("data|name");
        couponInfo.effective = res.getString("data|effectiveTime");
        couponInfo.endtime = res.getString("data|endTime");

        // fullMoney stays a String, the same form in which VoucherSaveRequest puts it back without
        // conversion.
        couponInfo.fullMoney = res.getString("data|fullMoney");
        couponInfo.description = res.getString("data|decription");

        couponInfo.effectiveDays =  res.getInt("data|effectiveDays");

        couponInfo.tag = res.getInt("data|tag");
        couponInfo.mutable = res.getBoolean("data|mutable");
        couponInfo.logoId = res.getInt("data|logo");
        couponInfo.logoUrl = res.getString("data|logoUrl");
        couponInfo.moreDesc = res.getString("data|moreDesc");
        couponInfo.type = res.getInt("data|type");
        couponInfo.sortOrder = res.getInt("data|expenseType");

        List<JsonNode> albumNodes = res.getList("data|voucherAlbum");
        if(albumNodes!=null){
            couponInfo.imageList = new ArrayList<StoreImage>();
            // Each album entry becomes a StoreImage with a string id and url, appended in response
            // order.
            for(JsonNode albumNode:albumNodes){
                StoreImage storeAlbum = new StoreImage();
                storeAlbum.id=albumNode.getString("id");
                storeAlbum.url=albumNode.getString("url");
                couponInfo.imageList.add(storeAlbum);
            }
        }else{
            // imageList is left unset when the response has no album
        }

    }

    @Override
    protected String getPath() {
        return "voucher/spcsearch";
    }


    @Override
    protected void parseResponse(ApiResponse response,JsonNode res){
        parseVoucherInfo((AdCoupon)response,res);
    }
}
