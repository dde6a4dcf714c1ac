/*
 * Checks the rebate count entered in the rebate dialog; if the count passes, the dialog is closed
 * and the order is submitted through CheckOrderFragment. Counts above 10 are refused. A positive
 * count must also be affordable at count times creditConfig.getRebateCredit(), as judged by
 * StorePoints.canAfford. A refused count shows a toast and leaves the dialog open for another
 * entry.
 */
package com.lorsatec.business.ui.pay;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.R;
import com.lorsatec.business.feature.points.StorePoints;
import com.lorsatec.business.ui.view.dialog.PayOverCallback;

/**
 * 输入返利张数对话框的回调
 */
class RebateCallback implements PayOverCallback {
    /*确认消费订单*/
    private final StoreOrderItemResult order;
    /*消费的码*/
    private final String voucherCodes;
    /*回调Fragment*/
    final CheckOrderFragment fragment;

    /**
     * 显示回调需要的消息
     *
     * @param fragment     传入的Fragment
     * @param order        订单消息
     * @param voucherCodes 码
     */
    RebateCallback(CheckOrderFragment fragment, StoreOrderItemResult order, String voucherCodes) {
        this.fragment = fragment;
        this.order = order;
        this.voucherCodes = voucherCodes;
    }


    @Override
    public void onCancel() {
        fragment.hideLoading();
    }

    @Override
    public void onConfirm(long rebates) {
        if (rebates > 10) {
            fragment.showToast(R.string.pay_rebate_number_not_valid);
        } else if ((rebates > 0) && (!StorePoints.canAfford(((int) rebates) * fragment.creditConfig.getRebateCredit()))) {
            fragment.showToast(R.string.price_credit_not_enough);
        } else {
            // The dialog is closed only once the count passes; refused counts return without
            // dismissing it.
            fragment.dismissDialog(fragment.rebateDialog);
            fragment.showLoading();
            fragment.submitPay(order, voucherCodes, (int) rebates);
        }
    }
}
