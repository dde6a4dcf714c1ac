/*
 * Base fragment for vouchers that requires its host activity to implement VoucherActionListener.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.app.Activity;

import com.lorsatec.business.ui.base.BaseFragment;

public class VoucherFragment extends BaseFragment {
    protected VoucherActionListener actionListener;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails at attach time with a ClassCastException that
            // names the missing interface.
            actionListener = (VoucherActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VoucherActionListener");
        }
    }
}
