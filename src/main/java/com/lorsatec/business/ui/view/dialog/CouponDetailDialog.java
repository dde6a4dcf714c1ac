/*
 * Base for dialogs that show one coupon. onCreate sets the subclass layout, then calls initViews,
 * which must fill the protected view fields. It then calls bindData, which fills the shared name,
 * description and validity views from the coupon. After that, fillContent adds the subclass's own
 * content. The listener is kept for subclasses and their button handlers to report save or cancel.
 */
package com.lorsatec.business.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.api.coupon.AdCoupon;

public abstract class CouponDetailDialog extends BaseDialog {
    protected Context context;
    protected AdCoupon coupon;
    protected TextView nameView;
    protected TextView descView;
    protected TextView startTimeView;
    protected TextView endTimeView;
    protected DialogBottomBar bottomBar;
    protected CouponDialogListener listener;

    public CouponDetailDialog(Context context, AdCoupon coupon, CouponDialogListener listener) {
        super(context, R.style.DialogThemeLight);
        this.context = context;
        this.coupon = coupon;
        this.listener = listener;
    }

    /**
     * Full-screen variant with a no-title theme; context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public CouponDetailDialog(Context context, AdCoupon coupon, CouponDialogListener listener, boolean isFullScreenDialog) {
        super(context, android.R.style.Theme_NoTitleBar);
        setOwnerActivity((Activity) context);
        this.context = context;
        this.coupon = coupon;
        this.listener = listener;
    }

    public abstract int getLayoutId();

    /**
     * Requires initViews to have set nameView, descView, startTimeView and endTimeView. A null
     * coupon leaves every view untouched.
     */
    protected void bindCoupon(AdCoupon coupon) {
        if (coupon != null) {
            nameView.setText(coupon.name);
            descView.setText(coupon.description);

            // Types 1 and 4 show a start and end date. An empty effective string shows the
            // "choose" text and hides the end view.
            if (1 == coupon.type || 4 == coupon.type) {
                if (TextUtils.isEmpty(coupon.effective)) {
                    startTimeView.setText(R.string.discount_effective_choose);
                    endTimeView.setVisibility(View.GONE);
                } else {
                    startTimeView.setText(DateUtils.format(DateUtils.parse(coupon.effective)));
                    endTimeView.setVisibility(View.VISIBLE);
                    endTimeView.setText(DateUtils.format(DateUtils.parse(coupon.endtime)));
                }
            } else if (2 == coupon.type) {
                startTimeView.setText(R.string.vip_never_expires);
                endTimeView.setVisibility(View.GONE);
            } else if (3 == coupon.type) {
                // For type 3, a nonzero effectiveDays count is shown through PromotionConfig's
                // label; 0 falls back to the "choose" text. Any type other than 1 to 4 leaves both
                // time views as the layout set them.
                if (0 != coupon.effectiveDays) {
                    startTimeView.setText(context.getString(R.string.discount_effective_days,
                            PromotionConfig.getInstance().getEffectiveDayLabel(coupon.effectiveDays)));
                } else {
                    startTimeView.setText(R.string.discount_effective_choose);
                }
                endTimeView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void initViews();

    protected void bindData() {
        bindCoupon(coupon);
        fillContent();
    }

    public abstract void fillContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        bindData();
    }
}
