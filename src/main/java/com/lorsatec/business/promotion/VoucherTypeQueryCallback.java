/*
 * Handles the search response for one voucher type, as issued by VoucherManager.queryVouchers for
 * types 2 and 3. It logs the outcome and posts the AdCoupon result under the message id that
 * PromotionConfig.queryResultCode gives for that type and success flag.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.framework.util.Logger;

class VoucherTypeQueryCallback implements RequestCallback
{
    final VoucherManager manager;
    private final int voucherType;

    VoucherTypeQueryCallback(VoucherManager manager, int voucherType)
    {
        this.manager = manager;
        this.voucherType = voucherType;
    }

    @Override
    public void onResponse(RequestInfo status, ApiResponse response)
    {
        // Casting to AdCoupon means a response of another type throws ClassCastException before
        // any message is posted.
        onVoucherTypeResult(status, (AdCoupon) response);
    }

    public void onVoucherTypeResult(RequestInfo status, AdCoupon result)
    {
        if (RequestInfo.SUCCESS == status)
        {
            if (result.isOk())
            {
                Logger.info(manager.tag, "Query Voucher Succeed, voucher type:" + voucherType);
                manager.postMessage(PromotionConfig.queryResultCode(voucherType, true), result);
            }
            else
            {
                Logger.info(manager.tag, "Query Voucher Failed, voucher type:" + voucherType);
                manager.postMessage(PromotionConfig.queryResultCode(voucherType, false), result);
            }
        }
        else if (RequestInfo.ERROR == status)
        {
            Logger.warn(manager.tag, "Query Voucher Failed Network Error");
            // The network-error path posts the same id as a not-ok result, so receivers see a
            // single failure id per type either way.
            manager.postMessage(PromotionConfig.queryResultCode(voucherType, false), result);
        }
    }
}
