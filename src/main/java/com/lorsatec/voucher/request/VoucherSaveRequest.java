/*
 * Sends every editable field of voucher as POST parameters. The target is
 * store/specialvoucher/make when creating is true and voucher/spcupdate otherwise, and the reply
 * is a plain ApiResponse with nothing parsed from its body.
 */
package com.lorsatec.voucher.request;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.coupon.AdCoupon;

public class VoucherSaveRequest extends BaseRequest{

    /**
     * Must be non-null when fillParams runs, because each of its fields is dereferenced there.
     */
    public AdCoupon voucher;
    public boolean creating;

    public VoucherSaveRequest(RequestCallback callback){
      super(callback);
    }


    @Override
    protected void fillParams() {
        params.put("voucherId", Integer.valueOf(voucher.voucherId));
        params.put("voucherName",voucher.name);
        params.put("effectiveDays", Integer.valueOf(voucher.effectiveDays));
        params.put("effectiveTime", voucher.effective);
        params.put("endTime",voucher.endtime);
        params.put("fullMoney",voucher.fullMoney);
        // The description is sent twice, once under "decription" and once under "description".
        params.put("decription",voucher.description);
        params.put("description",voucher.description);
        params.put("tag",Integer.valueOf(voucher.tag));
        // The "constant" parameter carries voucher.mutable, while VoucherSearchRequest reads this
        // flag back from "mutable".
        params.put("constant",Boolean.valueOf(voucher.mutable));
        params.put("logo",Integer.valueOf(voucher.logoId));
        params.put("logoUrl",voucher.logoUrl);

        params.put("album",voucher.album);
        params.put("moreDesc",voucher.moreDesc);
        params.put("type",Integer.valueOf(voucher.type));
        params.put("price",Double.valueOf(voucher.originPrice));
        params.put("discountPrice",Double.valueOf(voucher.newPrice));
        // sortOrder is sent as "expenseType", the same key VoucherSearchRequest reads it from.
        params.put("expenseType",Integer.valueOf(voucher.sortOrder));
        params.put("notice",voucher.notice);
        params.setMethod(HttpMethod.POST);

    }

    @Override
    protected String getPath() {
        // voucherId is sent on both paths, so only creating decides whether the voucher is made or
        // updated.
        return creating?
        "store/specialvoucher/make"
        :"voucher/spcupdate";
    }

    @Override
    protected ApiResponse newResponse() {
        return new ApiResponse();
    }

    @Override
    protected void parseResponse(ApiResponse response,JsonNode res){
    }
}
