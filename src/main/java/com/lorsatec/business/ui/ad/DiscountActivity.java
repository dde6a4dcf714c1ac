/*
 * Manages the discount promotion. On create it queries the presenter, and the reply shows either a
 * DiscountInfoFragment or an empty DiscountMakeFragment in R.id.ad_discount_container, chosen by
 * whether the result has a name. Saves come from the edit fragment through onCouponPicked, and
 * deletes come through BaseAdActivity's confirmation. Each request opens a progress dialog, which
 * handleMessage closes when the matching reply arrives. A successful add or update queries again
 * so the info view shows the stored data; a successful delete switches straight to an empty edit
 * form.
 */
package com.lorsatec.business.ui.ad;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.business.R;
import com.lorsatec.business.ui.ad.coupon.DiscountInfoFragment;
import com.lorsatec.business.ui.ad.coupon.DiscountMakeFragment;
import com.lorsatec.business.ui.ad.coupon.OnImgPickListener;

public class DiscountActivity extends BaseAdActivity implements View.OnClickListener, OnImgPickListener {

    /**
     * Latest progress dialog; each new request replaces the reference, and handleMessage closes
     * whichever one it holds.
     */
    private Dialog progressDialog;

    private FragmentManager fragmentManager;

    private DiscountInfoFragment detailFragment;

    private DiscountMakeFragment editFragment;

    private AdCoupon discount;

    private void showProgress(int hint) {
        progressDialog = createProgressDialog(hint);
        progressDialog.show();
    }

    /**
     * commitAllowingStateLoss lets the swap run even when the reply arrives after the activity
     * saved its state; that change is then not kept across a restore.
     */
    private void showDiscountDetail(AdCoupon result) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailFragment = DiscountInfoFragment.newInstance(result);
        transaction.replace(R.id.ad_discount_container, detailFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initContent() {
        fragmentManager = getSupportFragmentManager();
        queryDiscount();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdCoupon result;
        switch (msg.what) {
        // These two codes are failures reported with the add-failed text.
        case 805306380:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_add_failed);
            break;
        case 805306382:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_add_failed);
            break;
        // A result with a non-empty name is shown as the existing discount, and a nameless one
        // opens an empty edit form. A null obj only closes the progress dialog and leaves the
        // container as it was.
        case 1879048193:
            dismissDialog(progressDialog);
            if (msg.obj != null) {
                result = (AdCoupon) msg.obj;
                discount = result;
                if (discount != null
                        && !TextUtils.isEmpty(result.name)) {
                    showDiscountDetail(result);
                } else {
                    showEdit(null);
                }
            }
            break;
        case 1879048194:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_query_failed);
            break;
        // No query follows a delete; the empty form is shown directly.
        case 1879048195:
            dismissWithToast(progressDialog, R.string.discount_del_succeed);
            showEdit(null);
            break;
        case 1879048196:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_del_failed);
            break;
        // Add and update successes query again, which opens a new progress dialog and ends in the
        // detail view if the saved discount has a name.
        case 1879048197:
            dismissWithToast(progressDialog, R.string.discount_add_succeed);
            queryDiscount();
            break;
        case 1879048198:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_add_failed);
            break;
        case 1879048199:
            dismissWithToast(progressDialog, R.string.discount_update_succeed);
            queryDiscount();
            break;
        case 1879048200:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.discount_update_failed);
            break;

        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.ad_discount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_discount);
        initViews();
        initContent();
    }

    /**
     * Replaces whatever fragment is in the container. Null is passed after a delete or a nameless
     * query result, and onVoucherEdit passes the discount to edit.
     */
    @Override
    public void showEdit(AdCoupon promotion) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        editFragment = DiscountMakeFragment.newInstance(promotion);
        transaction.replace(R.id.ad_discount_container, editFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void deleteItem(AdCoupon coupon) {
        showProgress(R.string.discount_del_progress);
        presenter.deleteVoucher(coupon);
    }

    /**
     * voucherId 0 picks the add progress text and any other id the update text; for example, id 12
     * shows the update text. The same saveVoucher call serves both.
     */
    @Override
    public void onCouponPicked(AdCoupon promotion) {
        showProgress(promotion.voucherId != 0 ? R.string.discount_update_progress
                : R.string.discount_add_progress);
        presenter.saveVoucher(promotion);
    }

    /**
     * Runs on create and again after each successful add or update.
     */
    public void queryDiscount() {
        showProgress(R.string.discount_query_progress);
        presenter.queryDiscounts();
    }

}
