/*
 * Connects the plain confirm dialog to CheckOrderFragment: confirming shows loading and submits
 * the captured order and voucher codes with zero rebates, and cancelling hides loading.
 */
package com.lorsatec.business.ui.pay;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.ui.view.dialog.ConfirmDialogListener;

/**
 * 确认消费的回调
 */
class PayConfirmCallback implements ConfirmDialogListener {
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
    PayConfirmCallback(CheckOrderFragment fragment, StoreOrderItemResult order, String voucherCodes) {
        this.fragment = fragment;
        this.order = order;
        this.voucherCodes = voucherCodes;
    }

    @Override
    public void onConfirm() {
        fragment.showLoading();
        // The rebate count is fixed at 0 because confirmPay uses this dialog only when the store
        // has no rebates.
        fragment.submitPay(order, voucherCodes, 0);
    }

    @Override
    public void onCancel() {
        fragment.hideLoading();
    }
}
