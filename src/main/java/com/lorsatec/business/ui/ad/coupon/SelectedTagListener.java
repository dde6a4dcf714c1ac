/*
 * Handles a click on a selected target tag. It moves the tag back to the unselected container,
 * takes its name from the loaded tags, and removes its id from targetTag.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.view.View;

import com.lorsatec.business.ui.view.TagViewCallback;

class SelectedTagListener implements TagViewCallback {
    final CouponStepTwoFragment owner;


    SelectedTagListener(CouponStepTwoFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view, String tag) {
        owner.selectTagContainer.removeTagView(view);
        owner.moreTagContainer.addTag(tag, owner.findTagName(tag));

        owner.targetTag.remove(tag);
    }
}
