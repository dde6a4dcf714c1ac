/*
 * Shows a hub screen for three promotion kinds. Each kind has a summary line of counts and a
 * button that opens the coupon, special-price or discount editor. onCreate inflates the layout,
 * wires the views and fills the summaries with question marks. Each onResume asks the presenter
 * taken from ObjectRegistry to load statistics again. A message carrying a
 * VoucherStatisticsResponse is then handled in handleMessage, which keeps it in the statistics
 * field and redraws the text. onClick reads that stored copy to decide whether a new coupon may be
 * made, and the top-bar action opens the history screen through AdHistoryOpener.
 */
package com.lorsatec.business.ui.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.api.coupon.VoucherStatisticsResponse;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.TopBarContainer;

public class AdActivity extends BaseActivity implements View.OnClickListener {

    private TextView couponStatisticsView;

    private TextView saleStatisticsView;

    private TextView discountStatisticsView;

    /**
     * Last statistics received, or null until the first response arrives; onClick reads it for the
     * coupon limit check.
     */
    private VoucherStatisticsResponse statistics;

    private PromotionView presenter;

    /**
     * Fills the three summary lines from format strings. Coupon and sale show the online count and
     * the remaining room, max minus online. For example, couponMaxCount 10 with couponOnlineCount
     * 7 shows 7 and 3. Discount shows the sent and received counts as they are. With null, each
     * placeholder gets "?", as on first display before any data arrives.
     */
    private void showStatistics(VoucherStatisticsResponse statistics) {
        if (statistics != null) {
            couponStatisticsView
                    .setText(String.format(getString(R.string.ad_coupon_statistics), statistics.couponOnlineCount,
                            statistics.couponMaxCount - statistics.couponOnlineCount));
            saleStatisticsView.setText(String.format(getString(R.string.ad_sale_statistics),
                    statistics.saleOnlineCount, statistics.saleMaxCount - statistics.saleOnlineCount));
            discountStatisticsView
                    .setText(String.format(getString(R.string.ad_discount_statistics),
                            statistics.discountSendedCount, statistics.discountRecvedCount));
        } else {
            couponStatisticsView
                    .setText(String.format(getString(R.string.ad_coupon_statistics), "?", "?"));
            saleStatisticsView.setText(String.format(getString(R.string.ad_sale_statistics), "?",
                    "?"));
            discountStatisticsView
                    .setText(String.format(getString(R.string.ad_discount_statistics), "?", "?"));
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // This is the only code handled here. Its obj is taken as the statistics response and kept
        // so later clicks can check the coupon limit. A null obj is stored as well and brings back
        // the question marks.
        case 805306387:
            statistics = (VoucherStatisticsResponse) msg.obj;
            showStatistics(statistics);
            break;
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.ad;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // onResume calls loadStatistics on this presenter, so it must be set before the first
        // resume.
        presenter = ObjectRegistry.get(PromotionView.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        TopBarContainer topBarContainer = (TopBarContainer) findViewById(R.id.top_bar);
        // The history action's text view sits inside the top bar's right view. Here it is
        // labelled, made visible and set to open AdHistoryActivity.
        TextView history = (TextView) topBarContainer.getRightView().findViewById(R.id.tv_action);
        history.setText(R.string.ad_history);
        history.setVisibility(View.VISIBLE);
        history.setOnClickListener(new AdHistoryOpener(this));
        setClickListener(R.id.ad_coupon);
        setClickListener(R.id.ad_price);
        setClickListener(R.id.ad_discount);
        couponStatisticsView = (TextView) findViewById(R.id.tv_coupon_statistics);
        saleStatisticsView = (TextView) findViewById(R.id.tv_sale_statistics);
        discountStatisticsView = (TextView) findViewById(R.id.tv_discount_statistics);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        switch (id) {
        case R.id.ad_coupon:
            // Blocks a new coupon only when the limit is known and used up: statistics are
            // present, couponMaxCount is positive and no slots remain. For example, max 5 and
            // online 5 leave 0, so the toast appears. A max of 0 or missing statistics lets the
            // user through to the editor.
            if (statistics != null && statistics.couponMaxCount > 0
                    && statistics.couponMaxCount - statistics.couponOnlineCount <= 0) {
                showToast(R.string.ad_coupon_full);
            } else {
                Intent couponMake = new Intent(this, CouponMakeActivity.class);
                startActivity(couponMake);
            }
            break;
        case R.id.ad_price:
            Intent priceMake = new Intent(this, PriceActivity.class);
            startActivity(priceMake);
            break;
        case R.id.ad_discount:
            Intent discount = new Intent(this, DiscountActivity.class);
            startActivity(discount);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        initViews();
        // Placeholders stay until the first statistics message arrives.
        showStatistics(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from an editor refreshes the counts.
        presenter.loadStatistics();
    }

}
