/*
 * Read-only, full-screen preview of a coupon before it is saved. bindData adds a type icon from
 * PromotionConfig, the store name, the coupon logo and the album cover to the base fields. It also
 * adds the extra description and notice. Its CouponPreviewListener forwards the bottom bar's
 * buttons to the listener without dismissing. For type-3 coupons the buttons are relabelled as
 * redo and confirm-save.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.store.model.StoreImage;

import java.util.List;

public class CouponPreviewDialog extends CouponDetailDialog {
    private ImageView typeIconView;
    private ImageView logoView;
    private TextView shopNameView;
    private ImageView albumCoverView;
    private TextView moreDetailView;
    private TextView noticeView;

    public CouponPreviewDialog(Context context, AdCoupon coupon, CouponDialogListener listener) {
        // Uses the full-screen constructor, so context must be an Activity.
        super(context, coupon, listener, true);
    }

    private void updateButtons() {
        // Only type 3 relabels the buttons; other types keep the layout's labels.
        if (3 == coupon.type) {
            bottomBar.setLeftText(R.string.coupon_redo);
            bottomBar.setRightText(R.string.coupon_confirm_save);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon_detail_preview_full;
    }

    @Override
    public void initViews() {
        typeIconView = (ImageView) findViewById(R.id.type_tag_icon);
        shopNameView = (TextView) findViewById(R.id.coupon_detail_preview_shopname);
        logoView = (ImageView) findViewById(R.id.coupon_detail_edit_logo);
        nameView = (TextView) findViewById(R.id.coupon_detail_name);
        descView = (TextView) findViewById(R.id.coupon_detail_desc);
        noticeView = (TextView) findViewById(R.id.coupon_notice);
        startTimeView = (TextView) findViewById(R.id.coupon_detail_start_time);
        endTimeView = (TextView) findViewById(R.id.coupon_detail_end_time);
        albumCoverView = (ImageView) findViewById(R.id.coupon_album_cover);
        moreDetailView = (TextView) findViewById(R.id.more_detail);
        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        // The bottom bar is assigned here because updateButtons later writes to it from bindData.
        bottomBar.setDialogConfirmListener(new CouponPreviewListener(this));
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The icon depends on both type and tag; bindData reads coupon.type without a null check,
        // so a null coupon throws here.
        typeIconView.setImageResource(PromotionConfig.getAdIconRes(context, coupon.type, coupon.tag));
        shopNameView.setText(IntentExtras.get("store_name"));
        String logoUrl = coupon.logoUrl;
        ImageLoaderManager.getInstance().display(this, logoUrl, logoView);
        // Runs last in bindData, after bottomBar has been set by initViews.
        updateButtons();
    }

    @Override
    public void fillContent() {
        // The cover is the first album image; a coupon without album images shows its logo.
        List images = coupon.imageList;
        ImageLoaderManager.getInstance().display(this, images != null && images.size() > 0
                ? ((StoreImage) images.get(0)).url : coupon.logoUrl, albumCoverView);
        moreDetailView.setText(DateValidator.sanitize(coupon.moreDesc));
        noticeView.setText(DateValidator.sanitize(coupon.notice));
    }
}
