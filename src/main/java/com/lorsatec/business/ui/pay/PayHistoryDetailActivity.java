/*
 * Shows one past order read-only. onCreate takes the order that HistoryItemClickListener put into
 * TransientStore under "orderItem" and binds the same order views that CheckOrderFragment uses. It
 * also hides the pay button and shows the rebate row. showOrderDetail fills the fields the same
 * way as CheckOrderFragment and adds the rebate count followed by a unit string. initViews must
 * run before showOrderDetail, because showOrderDetail writes into the views that initViews finds.
 */
package com.lorsatec.business.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.R;
import com.lorsatec.business.pay.util.PayTextUtils;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.LinearListView;
import com.lorsatec.business.ui.view.adapter.PayVoucherAdapter;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.image.TransientStore;

import java.util.Date;

/**
 * 显示历史数据的详细
 */
public class PayHistoryDetailActivity extends BaseActivity {

    /*订单Item*/
    private StoreOrderItemResult orderItem;

    //单子全部信息
    private View checkOrderInfoView;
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
    //替换优惠券
    private LinearListView couponListView;
    //优惠券适配器
    private PayVoucherAdapter couponAdapter;
    //本次返利张数
    private View rebateView;
    private TextView rebateText;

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
        payTimeText.setText(DateUtils.format(createTime, "yyyy-MM-dd HH:mm"));
        // 消费内容
        payContentText.setText(order.userName);
        // 优惠券 张数
        vouchersSumText.setText(getResources().getString(R.string.check_order_vouchers, String.valueOf(order.voucherCount)));
        // The amount row shows only for a positive onlineAmount. INVISIBLE keeps its space, unlike
        // the extra info row, which is removed with GONE.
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
            extraInfoView.setVisibility(View.GONE);
        }
        //显示本次返利张数
        rebateText.setText(new StringBuilder().append(order.rebatesCount).append(getString(R.string.coupon_zhang)).toString());
        // 替换优惠券
        couponAdapter = new PayVoucherAdapter(this, order);
        couponListView.setAdapter(couponAdapter);
    }

    @Override
    protected int getTitleResId() {
        return R.string.pay_history_order_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        checkOrderInfoView = findViewById(R.id.check_order_info);
        // The order block is made visible at once because this screen has no lookup step to reveal
        // it.
        checkOrderInfoView.setVisibility(View.VISIBLE);

        payNoText = (TextView) findViewById(R.id.order_pay_no);
        payTimeText = (TextView) findViewById(R.id.order_pay_time);
        payContentText = (TextView) findViewById(R.id.order_pay_content);
        payButton = (Button) findViewById(R.id.order_pay);
        // The shared layout's pay button is hidden here, so this screen only displays the order.
        payButton.setVisibility(View.GONE);
        vouchersSumText = (TextView) findViewById(R.id.order_vouchers_sum);
        onlineAmountView = findViewById(R.id.order_onlineamount_view);
        onlineAmountText = (TextView) findViewById(R.id.order_onlineamount);
        extraInfoView = findViewById(R.id.order_extra_info);
        telNumberText = (TextView) findViewById(R.id.order_telnumber);
        addressText = (TextView) findViewById(R.id.order_address);
        checkOrderInfoView = findViewById(R.id.check_order_info);
        couponListView = (LinearListView) findViewById(R.id.check_order_coupon_list);
        rebateView = findViewById(R.id.rebate_view);
        // The rebate row is made visible here and is filled by showOrderDetail.
        rebateView.setVisibility(View.VISIBLE);
        rebateText = (TextView) findViewById(R.id.history_rebate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_history_order_detail);
        // The order is taken from TransientStore rather than from the Intent, which is why the
        // list listener stores it before starting this activity.
        orderItem = (StoreOrderItemResult) TransientStore.take("orderItem", true);
        initViews();
        showOrderDetail(orderItem);
    }
}
