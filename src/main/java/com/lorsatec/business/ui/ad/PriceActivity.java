/*
 * Hosts the special-price coupon form. onCreate creates a CouponMakeFragment before initViews
 * places it in R.id.ad_vip_container. When the fragment reports a finished coupon through
 * onCouponPicked, a progress dialog opens and the presenter saves the coupon. handleMessage then
 * closes the dialog and either finishes the screen on success or reports failure with the price
 * text.
 */
package com.lorsatec.business.ui.ad;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.ui.ad.coupon.CouponMakeFragment;
import com.lorsatec.business.ui.ad.coupon.OnImgPickListener;
import com.lorsatec.business.ui.base.BaseImagePickActivity;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.util.pick.CropSize;

public class PriceActivity extends BaseImagePickActivity implements OnImgPickListener {

    private FragmentManager fragmentManager;

    private PromotionView presenter;

    private CouponMakeFragment priceFragment;

    private Dialog progressDialog;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Success toasts through dismissWithToast and closes the screen; the three other codes are
        // failures sharing one text.
        case 335544321:
            dismissWithToast(progressDialog, R.string.price_add_succeed);
            finish();
            break;
        case 335544322:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.price_add_failed);
            break;
        case 805306380:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.price_add_failed);
            break;
        case 805306382:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.price_add_failed);
            break;
        }
    }

    /**
     * Image picks from the form go through the base class's picker.
     */
    @Override
    public void onImagePicked(PickImageView imageView, CropSize cropSize) {
        pickImage(imageView, cropSize);
    }

    @Override
    public void onCouponPicked(AdCoupon promotion) {
        progressDialog = createProgressDialog(R.string.price_add_progress);
        progressDialog.show();
        presenter.saveVoucher(promotion);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Needs fragmentManager and priceFragment to be set already, so onCreate assigns both
        // before calling initViews.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.ad_vip_container, priceFragment).commit();
    }

    @Override
    protected int getTitleResId() {
        return R.string.price_coupon_publish;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = ObjectRegistry.get(PromotionView.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout whose ad_vip_container holds the form.
        setContentView(R.layout.activity_ad_vip);
        fragmentManager = getSupportFragmentManager();
        priceFragment = new CouponMakeFragment();
        initViews();
    }

}
