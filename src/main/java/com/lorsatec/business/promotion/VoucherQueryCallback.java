/*
 * Handles the response to a voucher list request, sending the CouponListResult to VoucherManager
 * with the voucher type in arg1. The message id depends on the outcome and on whether the lastNo
 * passed in as code is empty, which gives four possible ids.
 */
package com.lorsatec.business.promotion;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.coupon.CouponListResult;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.common.util.DateValidator;

class VoucherQueryCallback implements RequestCallback
{
    final VoucherManager manager;
    private final String code;
    private final int voucherType;

    VoucherQueryCallback(VoucherManager manager, String code, int voucherType)
    {
        this.manager = manager;
        this.code = code;
        this.voucherType = voucherType;
    }

    @Override
    public void onResponse(RequestInfo status, ApiResponse response)
    {
        onQueryResult(status, (CouponListResult) response);
    }

    public void onQueryResult(RequestInfo status, CouponListResult result)
    {
        if (RequestInfo.SUCCESS == status)
        {
            if (result.isOk())
            {
                // For example, an empty code with an ok result sends 369098753, and a non-empty
                // code with an ok result sends 369098755.
                manager.sendMessage(DateValidator.isEmpty(code) ? 369098753 : 369098755, voucherType, 0, result);
            }
            else
            {
                manager.sendMessage(DateValidator.isEmpty(code) ? 369098754 : 369098756, voucherType, 0, result);
            }
        }
        else if (RequestInfo.ERROR == status)
        {
            // A network error reuses the failure ids of a not-ok result, and isOk is never called
            // on this path.
            manager.sendMessage(DateValidator.isEmpty(code) ? 369098754 : 369098756, voucherType, 0, result);
        }
    }
}
