/*
 * Lets a user look up an order by the text typed into the input, show its details, and confirm it
 * with the voucher codes chosen in the coupon list. queryOrder sends the text to
 * StoreOrderApi.checkOrder, and handleMessage later receives the outcome: a non-empty list shows
 * its first entry through showOrderDetail and keeps it as selectedOrder. The pay button passes
 * selectedOrder and the adapter's codes to confirmPay. confirmPay opens either a rebate-count
 * dialog or a plain confirm dialog, depending on orderService.hasRebates(), and both dialog
 * callbacks end in submitPay. initServices must have filled orderService and creditConfig before
 * any click, since every request goes through them.
 */
package com.lorsatec.business.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.pay.util.PayTextUtils;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.LinearListView;
import com.lorsatec.business.ui.view.adapter.PayVoucherAdapter;
import com.lorsatec.business.ui.view.dialog.ConfirmDialog;
import com.lorsatec.business.ui.view.dialog.PayOverDialog;
import com.lorsatec.business.image.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 确认消费的Fragment
 */
public class CheckOrderFragment extends BaseFragment implements View.OnClickListener {
    /*查询输入框*/
    private EditText checkOrderInput;
    //查询按钮
    private TextView queryButton;
    //单子编号
    private TextView payNoText;
    //消费时间
    private TextView payTimeText;
    //消费内容
    private TextView payContentText;
    //支付按钮
    private Button payButton;
    //优惠券 张数
    private TextView vouchersSumText;
    //消费金额 元
    private View onlineAmountView;
    private TextView onlineAmountText;
    //额外附加信息
    private View extraInfoView;
    //电话
    private TextView telNumberText;
    //地址
    private TextView addressText;
    //单子全部信息
    private View checkOrderInfoView;
    //替换优惠券
    private LinearListView couponListView;
    //优惠券适配器
    private PayVoucherAdapter couponAdapter;
    //消费输入张数Dialog
    PayOverDialog rebateDialog;

    /*确认对话框*/
    private ConfirmDialog confirmDialog;
    /*查询订单API*/
    private StoreOrderApi orderService;

    /*返利积分配置*/
    CreditConfig creditConfig;

    /*选中的订单*/
    private StoreOrderItemResult selectedOrder;

    /*初始化控件*/
    private void initViews(View view) {
        checkOrderInput = (EditText) view.findViewById(R.id.check_order);
        queryButton = (TextView) view.findViewById(R.id.check_order_query);
        payNoText = (TextView) view.findViewById(R.id.order_pay_no);
        payTimeText = (TextView) view.findViewById(R.id.order_pay_time);
        payContentText = (TextView) view.findViewById(R.id.order_pay_content);
        payButton = (Button) view.findViewById(R.id.order_pay);
        vouchersSumText = (TextView) view.findViewById(R.id.order_vouchers_sum);
        onlineAmountView = view.findViewById(R.id.order_onlineamount_view);
        onlineAmountText = (TextView) view.findViewById(R.id.order_onlineamount);
        extraInfoView = view.findViewById(R.id.order_extra_info);
        telNumberText = (TextView) view.findViewById(R.id.order_telnumber);
        addressText = (TextView) view.findViewById(R.id.order_address);
        checkOrderInfoView = view.findViewById(R.id.check_order_info);
        couponListView = (LinearListView) view.findViewById(R.id.check_order_coupon_list);

        // The fragment itself handles both clicks, and onClick tells them apart by view id.
        payButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    /**
     * 填充订单的详细
     *
     * @param order 订单
     */
    private void showOrderDetail(StoreOrderItemResult order) {
        // 单子编号
        payNoText.setText(PayTextUtils.formatNoSuffix(order.status));
        // 消费时间
        Date createTime = DateUtils.parse(order.createTime, "yyyy-MM-dd HH:mm:ss");
        // The stored time is parsed with seconds but shown only to the minute, so the seconds
        // field is dropped from the display.
        payTimeText.setText(DateUtils.format(createTime, "yyyy-MM-dd HH:mm"));
        // 消费内容
        payContentText.setText(order.userName);
        // 优惠券 张数
        vouchersSumText.setText(getResources().getString(R.string.check_order_vouchers, String.valueOf(order.voucherCount)));
        // The amount row shows only for a positive onlineAmount. INVISIBLE keeps its space so the
        // layout does not shift.
        if (order.onlineAmount > 0) {
            // 消费金额 元
            onlineAmountView.setVisibility(View.VISIBLE);
            onlineAmountText.setText(getResources().getString(R.string.check_order_price_sum, String.valueOf(order.onlineAmount)));
        } else {
            onlineAmountView.setVisibility(View.INVISIBLE);
        }
        // 额外附加信息
        if (order.voucher != null && !TextUtils.isEmpty(order.voucher.name)) {
            extraInfoView.setVisibility(View.VISIBLE);
            // 电话
            telNumberText.setText(order.voucher.name);
            // 地址
            addressText.setText(order.voucher.remark);
        } else {
            // The extra-info block is removed from layout when there is no voucher or its name is
            // empty; a remark alone never makes it show.
            extraInfoView.setVisibility(View.GONE);
        }
        // 替换优惠券
        couponAdapter = new PayVoucherAdapter(getActivity(), order);
        couponListView.setAdapter(couponAdapter);
    }

    /**
     * 确认消费
     *
     * @param order 消费订单
     * @param codes 消费的优惠券码
     */
    private void confirmPay(final StoreOrderItemResult order, final String codes) {
        // A blank codes string stops here with a toast; no dialog opens and no request is sent.
        if (DateValidator.isBlank(codes)) {
            // 输入的优惠券为空
            showToast(R.string.pay_confirm_tip_novoucher);
            return;
        } else if (orderService.hasRebates()) {
            // When the store has rebates, a dialog asks for a rebate count, which RebateCallback checks.
            // Any earlier one is dismissed so only one stays open.
            dismissDialog(rebateDialog);
            rebateDialog = new PayOverDialog(getActivity(), String.format(getString(R.string.pay_ask_confirm_order),
                    PayTextUtils.formatNoSuffix(order.status), PayTextUtils.formatUserName(getActivity(), order.userName)), new RebateCallback(this, order, codes));
            rebateDialog.show();
            return;
        } else {
            // Without rebates, the earlier confirm dialog is dismissed and replaced, and
            // PayConfirmCallback then submits with a rebate count of 0.
            dismissDialog(confirmDialog);
            confirmDialog = new ConfirmDialog(getActivity(), new PayConfirmCallback(this, order, codes));
            confirmDialog.setContentText(String.format(getString(R.string.pay_ask_confirm_order),
                    PayTextUtils.formatNoSuffix(order.status), PayTextUtils.formatUserName(getActivity(), order.userName)));
            confirmDialog.show();
        }
    }

    /**
     * 提交确认消费
     *
     * @param order   订单
     * @param codes   码
     * @param rebates 返利张数
     */
    void submitPay(StoreOrderItemResult order, String codes, int rebates) {
        // Both orderId and userId must be non-empty. Otherwise the loading indicator, which the
        // dialog callback showed, is hidden here, because confirmOrder is not called and no
        // handleMessage case will run for this attempt.
        if (TextUtils.isEmpty(order.orderId) || TextUtils.isEmpty(order.userId)) {
            showToast(R.string.pay_parameter_not_valid);
            hideLoading();
        } else {
            // On this path the loading indicator stays up; the handleMessage cases that run
            // resetQuery or handleFailure are the ones that hide it.
            orderService.confirmOrder(order.orderId, order.userId, codes, rebates);
        }
    }

    /**
     * 查询订单
     */
    private void queryOrder() {
        // Only emptiness is checked, so text made only of spaces is still sent to checkOrder.
        String check = checkOrderInput.getText().toString();
        if (TextUtils.isEmpty(check)) {
            showToast(R.string.check_order_param_not_valid);
        } else {
            showLoading();
            orderService.checkOrder(check);
        }
    }

    /**
     * 重置查询订单界面
     */
    private void resetQuery() {
        // Hides the order block and clears the input; selectedOrder and couponAdapter keep their
        // last values.
        checkOrderInfoView.setVisibility(View.GONE);
        checkOrderInput.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_check_order, container,
                false);
        initViews(view);
        return view;
    }

    @Override
    protected void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A non-empty list in msg.obj reveals the order block and shows only its first
            // element; a null or empty list does nothing beyond hiding the loading indicator.
            case 1073741839:
                hideLoading();
                List<StoreOrderItemResult> data = (List<StoreOrderItemResult>) msg.obj;
                if (data != null && data.size() > 0) {
                    checkOrderInfoView.setVisibility(View.VISIBLE);
                    selectedOrder = data.get(0);
                    hideKeyboard(checkOrderInput);
                    // 单子
                    showOrderDetail(selectedOrder);
                }
                break;
            // The order block is hidden so that an earlier order's details are not left on screen
            // after a failed lookup.
            case 1073741840:
                hideLoading();
                showToast(R.string.check_order_failed);
                checkOrderInfoView.setVisibility(View.GONE);
                break;
            case 1073741833:
                hideLoading();
                resetQuery();
                showToast(R.string.pay_confirm_success);
                break;
            // handleFailure receives the whole message, and msg.obj is also written to the error
            // log.
            case 1073741834:
                hideLoading();
                handleFailure(msg, R.string.pay_confirm_error);
                Logger.error(tag, "pay confirm fail, " + msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // 查询订单
            case R.id.check_order_query:
                queryOrder();
                break;
            // 确认消费
            case R.id.order_pay:
                // The codes come from the adapter that was built for the last order shown by
                // showOrderDetail.
                confirmPay(selectedOrder, couponAdapter.getVoucherCodes());
                break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        // Both lookups go through ObjectRegistry by class. queryOrder, confirmPay and submitPay
        // use orderService, and RebateCallback reads creditConfig from this fragment.
        orderService = ObjectRegistry.get(StoreOrderApi.class);
        creditConfig = ObjectRegistry.get(CreditConfig.class);
    }
}
