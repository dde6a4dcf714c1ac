/*
 * Shows the promotion history as three tabs, each an AdHistoryFragment in R.id.content. A tab's
 * fragment is created on its first selection with a "type" argument, then only hidden or shown.
 * initViews checks the coupon radio button and attaches TabChangeListener, which turns the checked
 * button into showTab(1), (2) or (3). onCreate then sets up the fragment manager and opens tab 1
 * itself. Since fragments are hidden rather than replaced, each tab keeps its state while the user
 * switches.
 */
package com.lorsatec.business.ui.ad;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseImagePickActivity;
import com.lorsatec.business.ui.ad.coupon.AdHistoryFragment;

public class AdHistoryActivity extends BaseImagePickActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;

    /**
     * Each stays null until its tab is first shown and is reused afterwards.
     */
    private AdHistoryFragment couponFragment, saleFragment, discountFragment;

    /**
     * Hides every tab fragment created so far, so only the one added or shown next remains
     * visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (couponFragment != null) {
            transaction.hide(couponFragment);
        }
        if (saleFragment != null) {
            transaction.hide(saleFragment);
        }
        if (discountFragment != null) {
            transaction.hide(discountFragment);
        }
    }

    /**
     * One transaction hides all tabs, then adds or shows the chosen one; an idx other than 1, 2 or
     * 3 only hides them. The "type" argument given is 1 for tab 1, 4 for tab 2 and 3 for tab 3.
     */
    void showTab(int idx) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (idx) {
        case 1:
            // 优惠劵
            if (couponFragment == null) {
                couponFragment = new AdHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                couponFragment.setArguments(bundle);
                transaction.add(R.id.content, couponFragment);
            } else {
                transaction.show(couponFragment);
            }
            break;
        case 2:
            // 特价券
            if (saleFragment == null) {
                saleFragment = new AdHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                saleFragment.setArguments(bundle);
                transaction.add(R.id.content, saleFragment);
            } else {
                transaction.show(saleFragment);
            }
            break;
        case 3:
            // 折扣活动
            if (discountFragment == null) {
                discountFragment = new AdHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                discountFragment.setArguments(bundle);
                transaction.add(R.id.content, discountFragment);
            } else {
                transaction.show(discountFragment);
            }
            break;
        }
        transaction.commit();
    }

    @Override
    protected void initViews() {
        super.initViews();
        RadioGroup group = (RadioGroup) findViewById(R.id.radio_group);
        ((RadioButton) group.findViewById(R.id.radio_coupon)).setChecked(true);
        group.setOnCheckedChangeListener(new TabChangeListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.ad_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_history);
        initViews();
        // Must be assigned before showTab, which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        showTab(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
