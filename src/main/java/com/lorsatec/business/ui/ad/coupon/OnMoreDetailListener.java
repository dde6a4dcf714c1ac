package com.lorsatec.business.ui.ad.coupon;

/**
 * Listener for the more-detail action of the third coupon step.
 */
public interface OnMoreDetailListener {
    /**
     * Called when the more-detail view of the third coupon step is clicked.
     */
    public void onMoreDetailClick();
}
