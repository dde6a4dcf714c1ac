/*
 * Reruns loadMoreTags when the loading view calls onAction; that shows the loading view again and
 * asks the tag model for tags.
 */
package com.lorsatec.business.ui.ad.coupon;

import com.lorsatec.business.ui.view.TagLoadingCallback;

class TagLoadMoreListener implements TagLoadingCallback {
    final CouponStepTwoFragment owner;

    TagLoadMoreListener(CouponStepTwoFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onAction() {
        owner.loadMoreTags();
    }
}
