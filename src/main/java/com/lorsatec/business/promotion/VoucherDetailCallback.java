/*
 * Handles the response to a voucher draft request for VoucherManager. A successful VoucherInfo is
 * converted to an AdCoupon and sent with the caller's request type in arg1; otherwise the raw
 * VoucherInfo is sent under the failure id.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.b.a.voucher.model.VoucherInfo;
import com.lorsatec.framework.net.http.RequestInfo;

class VoucherDetailCallback implements RequestCallback
{
    final VoucherManager manager;
    private final boolean isDetail;
    private final int requestType;

    VoucherDetailCallback(VoucherManager manager, boolean isDetail, int requestType)
    {
        this.manager = manager;
        this.isDetail = isDetail;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(RequestInfo status, ApiResponse response)
    {
        // The response is cast to VoucherInfo, so any other ApiResponse type throws
        // ClassCastException here.
        onVoucherDetail(status, (VoucherInfo) response);
    }

    public void onVoucherDetail(RequestInfo status, VoucherInfo voucher)
    {
        // Only SUCCESS and ERROR send a message; any other status ends the call without notifying
        // anyone.
        if (RequestInfo.SUCCESS == status)
        {
            if (voucher.isOk())
            {
                // When isDetail is false, convertVoucher returns the coupon with voucherId set to
                // 0.
                AdCoupon adCoupon = manager.convertVoucher(voucher, isDetail);
                manager.sendMessage(369098757, requestType, 0, adCoupon);
            }
            else
            {
                manager.sendMessage(369098758, requestType, 0, voucher);
            }
        }
        else if (RequestInfo.ERROR == status)
        {
            manager.sendMessage(369098758, requestType, 0, voucher);
        }
    }
}
