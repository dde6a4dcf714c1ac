/*
 * Coupon dialog where the merchant adds an extra description and up to eight images. A store logo
 * and name come from IntentExtras, and the coupon's fast-input entries appear above the editor.
 * CouponEditListener reads the edited values back through getMoreDesc, getImageList and
 * getAlbumUrls. It then copies them into the coupon before calling onSave. updateCoupon swaps in
 * another coupon after the dialog is built.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.ui.view.FastInputViewGroup;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.voucher.app.config.IntentExtras;

import java.util.List;

public class CouponEditDialog extends CouponDetailDialog {
    private ImageView logoView;
    private TextView shopNameView;
    private NoEmojiEditText moreDescEdit;
    private ImageViewGroup imageGroup;
    /**
     * Package-private so CouponEditListener can clear its input on confirm.
     */
    FastInputViewGroup fastInputGroup;

    public CouponEditDialog(Context context, AdCoupon coupon, CouponDialogListener listener) {
        super(context, coupon, listener);
    }

    /**
     * Shows the fast-input group only when the coupon has a list; a null list hides it. An empty,
     * non-null list still shows it.
     */
    private void refreshFastInput() {
        if (coupon.fastInputList != null) {
            fastInputGroup.setFastInputList(coupon.fastInputList);
            fastInputGroup.setVisibility(View.VISIBLE);
        } else {
            fastInputGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon_detail_edit;
    }

    @Override
    public void initViews() {
        logoView = (ImageView) findViewById(R.id.coupon_detail_edit_logo);
        shopNameView = (TextView) findViewById(R.id.coupon_detail_edit_shopname);
        nameView = (TextView) findViewById(R.id.coupon_detail_name);
        descView = (TextView) findViewById(R.id.coupon_detail_desc);
        startTimeView = (TextView) findViewById(R.id.coupon_detail_start_time);
        endTimeView = (TextView) findViewById(R.id.coupon_detail_end_time);
        moreDescEdit = (NoEmojiEditText) findViewById(R.id.coupon_detail_edit_moredesc);
        imageGroup = (ImageViewGroup) findViewById(R.id.imageviewgroup);
        // The image picker holds at most eight images.
        imageGroup.setCapacity(8);
        // The context must implement PickListener, or this cast throws ClassCastException; image
        // picking is routed back to it.
        imageGroup.init(null, (PickListener) context);

        bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new CouponEditListener(this));

        fastInputGroup = (FastInputViewGroup) findViewById(R.id.fast_input_container);
        refreshFastInput();
    }

    /**
     * Rebinds the name, description, times and fast input only. fillContent is not called again,
     * so the extra-description field and images keep their current contents.
     */
    public void updateCoupon(AdCoupon coupon) {
        this.coupon = coupon;
        bindCoupon(coupon);
        refreshFastInput();
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (coupon != null) {
            // The logo loads only when the stored URL is non-empty, while the store name is always
            // set, even when IntentExtras returns null.
            String logoUrl = IntentExtras.get("store_logo");
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoaderManager.getInstance().displayUrl(this, logoUrl, logoView);
            }
            shopNameView.setText(IntentExtras.get("store_name"));
        }
    }

    @Override
    public void fillContent() {
        // Runs from bindData after bindCoupon. With no images, clearImages empties any earlier
        // images rather than leaving them in place.
        moreDescEdit.setText(coupon.moreDesc);
        List imageDataList = coupon.imageList;
        if (imageDataList != null && imageDataList.size() > 0) {
            imageGroup.setImages(imageDataList);
        } else {
            imageGroup.clearImages();
        }
    }

    public String getMoreDesc() {
        return moreDescEdit.getText().toString();
    }

    public List getImageList() {
        return imageGroup.getImageDataList();
    }

    public String getAlbumUrls() {
        return imageGroup.getAlbumsUrls();
    }
}
