/*
 * Bottom-bar handler for CouponEditDialog: confirm saves the edited values into the coupon and
 * cancel reports onCancel, neither dismissing the dialog.
 */
package com.lorsatec.business.ui.view.dialog;

import com.lorsatec.business.ui.view.DialogBottomBarListener;

class CouponEditListener implements DialogBottomBarListener {

    final CouponEditDialog owner;

    CouponEditListener(CouponEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        if(null != owner.listener){
            // The coupon is changed in place, so the object passed to onSave is the same instance
            // the dialog holds; nothing is copied when the listener is null.
            owner.coupon.moreDesc = owner.getMoreDesc();
            owner.coupon.imageList = owner.getImageList();
            owner.coupon.album = owner.getAlbumUrls();
            // The fast input is cleared before onSave, so the listener sees it empty.
            owner.fastInputGroup.clearInput();
            owner.listener.onSave(owner.coupon);
        }
    }

    @Override
    public void onCancel() {
        if(null != owner.listener){
            owner.listener.onCancel();
        }
    }
}
