/*
 * Runs a three-step coupon editor. Each step is a fragment added to R.id.content on its first
 * visit and later hidden or shown. The last, next and submit buttons and a top-bar save-as-draft
 * action are shown to match the current step. The AdCoupon comes from the "coupon" intent extra,
 * or is created empty, and every step fragment checks and fills that one shared object. Moving
 * forward needs the current fragment's check to pass. Submitting opens a preview dialog;
 * confirming it or saving a draft calls uploadLogoIfChanged on the VoucherManager. handleMessage
 * then hides loading and either reports failure or closes the screen.
 */
package com.lorsatec.business.ui.ad;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.FastInputItem;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.R;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.promotion.VoucherManager;
import com.lorsatec.business.ui.ad.coupon.CouponStepOneFragment;
import com.lorsatec.business.ui.ad.coupon.CouponStepThreeFragment;
import com.lorsatec.business.ui.ad.coupon.CouponStepTwoFragment;
import com.lorsatec.business.ui.ad.coupon.OnMoreDetailListener;
import com.lorsatec.business.ui.base.BaseImagePickActivity;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.CouponEditDialog;
import com.lorsatec.business.ui.view.dialog.CouponPreviewDialog;
import com.lorsatec.business.util.pick.CropSize;

import java.util.ArrayList;

public class CouponMakeActivity extends BaseImagePickActivity implements View.OnClickListener,
        OnMoreDetailListener {

    private CouponStepOneFragment stepOneFragment;

    private CouponStepTwoFragment stepTwoFragment;

    private CouponStepThreeFragment stepThreeFragment;

    private FragmentManager fragmentManager;

    /**
     * The registry's PromotionView cast to VoucherManager; SubmitDialogListener reaches it through
     * this field.
     */
    VoucherManager couponPresenter;

    /**
     * Shared draft edited by every step; it is package-visible so SubmitDialogListener can send
     * it.
     */
    AdCoupon coupon;

    /**
     * Built on first use and refreshed with updateCoupon on later opens; DetailDialogListener
     * dismisses it through this field.
     */
    CouponEditDialog detailDialog;

    /**
     * Rebuilt on each submit; SubmitDialogListener dismisses it through this field.
     */
    CouponPreviewDialog submitDialog;

    private TextView saveTempView;

    /**
     * Current step, 1 to 3; it drives button visibility, back handling and which check runs on a
     * click.
     */
    private int step = 1;

    /**
     * Shows the fragment for the given step, stores it as the current step and sets the buttons
     * for it.
     */
    private void switchStep(int step, boolean isNext) {
        if (isNext) {
            showStep(step);
            this.step = step;
            updateButtons(step);
        } else {
            showStep(step);
            this.step = step;
            updateButtons(step);
        }

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (stepOneFragment != null) {
            transaction.hide(stepOneFragment);
        }
        if (stepTwoFragment != null) {
            transaction.hide(stepTwoFragment);
        }
        if (stepThreeFragment != null) {
            transaction.hide(stepThreeFragment);
        }
    }

    /**
     * Step 1 shows next only, step 2 shows last and next, and step 3 shows last and submit. Any
     * other value leaves the buttons as they were.
     */
    private void updateButtons(int step) {
        View lastBtn = findViewById(R.id.last);
        View nextBtn = findViewById(R.id.next);
        View submitBtn = findViewById(R.id.submit);
        if (step == 1) {
            lastBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        } else if (step == 2) {
            lastBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        } else if (step == 3) {
            lastBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all created step fragments, then adds or shows the requested one in a single
     * transaction. The step-three fragment receives the coupon only when first created; that is
     * enough because coupon is not reassigned after onCreate. The draft action is updated before
     * commit.
     */
    private void showStep(int step) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (step) {
        case 1:
            if (stepOneFragment == null) {
                stepOneFragment = new CouponStepOneFragment();
                transaction.add(R.id.content, stepOneFragment);
            } else {
                transaction.show(stepOneFragment);
            }
            break;
        case 2:
            if (stepTwoFragment == null) {
                stepTwoFragment = new CouponStepTwoFragment();
                transaction.add(R.id.content, stepTwoFragment);
            } else {
                transaction.show(stepTwoFragment);
            }
            break;
        case 3:
            if (stepThreeFragment == null) {
                stepThreeFragment = new CouponStepThreeFragment();
                transaction.add(R.id.content, stepThreeFragment);
                stepThreeFragment.setCoupon(coupon);
            } else {
                transaction.show(stepThreeFragment);
            }
            break;
        }
        updateSaveVisibility(step);
        transaction.commit();
    }

    /**
     * The save-as-draft action appears only on step 3, where the whole coupon can be checked.
     */
    private void updateSaveVisibility(int step) {
        switch (step) {
        case 3:
            saveTempView.setVisibility(View.VISIBLE);
            break;
        default:
            saveTempView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs validateCoupon with false before the preview is built from coupon. It then dismisses
     * any earlier preview and shows a new one bound to SubmitDialogListener.
     */
    private void showSubmitDialog() {
        stepThreeFragment.validateCoupon(coupon, false);
        dismissDialog(submitDialog);
        submitDialog = new CouponPreviewDialog(this, coupon,
                new SubmitDialogListener(this));
        submitDialog.show();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Three of the four codes end as failures with the same fallback text, and the fourth
        // shows success and closes the editor. Each first hides the loading shown before the
        // upload.
        case 805306380:
            hideLoading();
            handleFailure(msg, R.string.coupon_make_fail);
            break;
        case 805306382:
            hideLoading();
            handleFailure(msg, R.string.coupon_make_fail);
            break;
        case 805306383:
            hideLoading();
            showToast(R.string.coupon_make_success);
            finish();
            break;
        case 805306384:
            hideLoading();
            handleFailure(msg, R.string.coupon_make_fail);
            break;
        }
    }

    @Override
    public void onImagePicked(PickImageView imageView, CropSize cropSize) {
        pickImage(imageView, cropSize);
    }

    /**
     * Pairs the two string arrays by index into FastInputItem entries, replacing any list the
     * coupon already had. If details is shorter than tags, the index error ends the loop early and
     * keeps the items added so far. For example, 5 tags and 4 details give 4 items.
     */
    private void initFastInputList() {
        coupon.fastInputList = new ArrayList<FastInputItem>();
        final String[] tags = getResources().getStringArray(
                R.array.more_detail_input_tags);
        final String[] details = getResources().getStringArray(
                R.array.more_detail_input_details);
        try {
            for (int i = 0; i < tags.length; i++) {
                coupon.fastInputList
                        .add(new FastInputItem(tags[i], details[i]));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Each step button gets this activity as its listener only if it is found in the layout. The
     * top-bar action is relabelled as save-as-draft and routed to onClick as well.
     */
    @Override
    protected void initViews() {
        super.initViews();
        View lastBtn = findViewById(R.id.last);
        if (lastBtn != null) {
            lastBtn.setOnClickListener(this);
        }
        View nextBtn = findViewById(R.id.next);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(this);
        }
        View submitBtn = findViewById(R.id.submit);
        if (submitBtn != null) {
            submitBtn.setOnClickListener(this);
        }
        saveTempView=(TextView)findViewById(R.id.tv_action);
        saveTempView.setText(R.string.coupon_save_temp);
        saveTempView.setOnClickListener(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.ad_coupon;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The cast needs the registered PromotionView to be a VoucherManager; otherwise a
        // ClassCastException is thrown here.
        couponPresenter = (VoucherManager) ObjectRegistry.get(PromotionView.class);
    }

    /**
     * Needs stepThreeFragment to exist already. It runs the lenient validateCoupon, then opens the
     * detail dialog, which is built once and handed the current coupon on later opens.
     */
    @Override
    public void onMoreDetailClick() {
        stepThreeFragment.validateCoupon(coupon, false);
        if (detailDialog == null) {
            detailDialog = new CouponEditDialog(this, coupon,
                    new DetailDialogListener(this));
        } else {
            detailDialog.updateCoupon(coupon);
        }
        detailDialog.show();
    }

    /**
     * System back walks the steps in reverse, 3 to 2 to 1, with no checks, and leaves the screen
     * only from step 1.
     */
    @Override
    public void onBackPressed() {
        if (step == 3) {
            switchStep(2, false);
        } else if (step == 2) {
            switchStep(1, false);
        } else if (step == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.back:
            finish();
            break;
        case R.id.more:

            break;
        case R.id.last:
            if (step == 2) {
                switchStep(1, false);
            } else if (step == 3) {
                switchStep(2, false);
            }
            break;
        case R.id.next:
            // Step 1 must pass checkCount, and the chosen count then caps step 2; for example, a
            // count of 50 becomes step 2's maximum. setMaxCount runs after switchStep because
            // showStep creates stepTwoFragment on the first visit.
            if (step == 1) {
                if (stepOneFragment.checkCount(coupon)) {
                    switchStep(2, true);
                    stepTwoFragment.setMaxCount(coupon.count);
                }
            } else if (step == 2) {
                if (stepTwoFragment.validateTarget(coupon)) {
                    switchStep(3, true);
                }
            }

            break;
        case R.id.submit:
            // Strict validation (true) gates both the preview and draft saving, and both happen
            // only on step 3.
            if (step == 3 && stepThreeFragment.validateCoupon(coupon, true)) {
                showSubmitDialog();
            }
            break;
        case R.id.tv_action:
            if(step==3&&stepThreeFragment.validateCoupon(coupon,true)){
                // Sets draft to "Y" before making the same upload call that a confirmed preview
                // makes.
                coupon.draft="Y";
                showLoading();
                couponPresenter.uploadLogoIfChanged(coupon);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_coupon);
        // initViews must come first because showStep sets saveTempView's visibility and
        // updateButtons finds the step buttons.
        initViews();
        // An existing coupon may be passed in for editing; otherwise a fresh one is used.
        coupon = (AdCoupon) getIntent().getSerializableExtra("coupon");
        if (coupon == null) {
            coupon = new AdCoupon();
        }
        // Runs only once coupon is non-null, because it writes into it.
        initFastInputList();
        // Must be set before switchStep, which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        switchStep(1,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.d(tag,"优惠券的制作界面可能被杀死重启，待问题定位");
    }
}
