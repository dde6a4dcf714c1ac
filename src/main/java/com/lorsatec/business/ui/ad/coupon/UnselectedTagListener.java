/*
 * Handles a click on an unselected tag. It moves the tag to the selected container as a selectable
 * tag and adds its id to targetTag, which validateTarget later writes to the coupon.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.TagViewCallback;

class UnselectedTagListener implements TagViewCallback {
    final CouponStepTwoFragment owner;

    UnselectedTagListener(CouponStepTwoFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view, String tag) {
        owner.moreTagContainer.removeTagView(view);
        // mode 1: selectable tag
        owner.selectTagContainer.addTag(tag, owner.findTagName(tag), 1);

        owner.targetTag.add(tag);
    }
}
