package com.lorsatec.business.ui.ad;

import android.app.Dialog;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.ad.coupon.VoucherActionListener;
import com.lorsatec.business.ui.base.BaseImagePickActivity;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.DeleteConfirmDialog;
import com.lorsatec.business.util.pick.CropSize;

/**
 * Shared base of the VIP and discount screens.
 */
public abstract class BaseAdActivity extends BaseImagePickActivity implements VoucherActionListener {

    /**
     * Set in initPresenter; subclasses send their requests through it.
     */
    protected PromotionView presenter;

    /**
     * Holds the latest delete confirmation so DeleteConfirmListener can dismiss it before
     * deleting.
     */
    protected Dialog confirmDialog;

    /**
     * An edit action from a voucher view opens the edit form with that coupon.
     */
    @Override
    public void onVoucherEdit(AdCoupon coupon) {
        showEdit(coupon);
    }

    public abstract void showEdit(AdCoupon coupon);

    public abstract void deleteItem(AdCoupon coupon);

    @Override
    public void onImagePicked(PickImageView imageView, CropSize cropSize) {
        pickImage(imageView, cropSize);
    }

    @Override
    public void onVoucherDelete(AdCoupon coupon) {
        // built each time so the confirmation acts on the coupon passed in now
        confirmDialog = new DeleteConfirmDialog(this, new DeleteConfirmListener(this, coupon),
                getString(R.string.coupon_del_confirm));
        confirmDialog.show();
    }

    @Override
    protected int getTitleResId() {
        // Returns 0 here; VipActivity and DiscountActivity supply their own titles.
        return 0;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = ObjectRegistry.get(PromotionView.class);
    }
}
