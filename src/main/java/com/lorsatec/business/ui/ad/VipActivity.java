/*
 * Manages the VIP card promotion. On create it queries the presenter, and the reply shows either a
 * VipInfoFragment or an empty VipMakeFragment in R.id.ad_vip_container, chosen by whether the
 * result has a name. Saves arrive through onCouponPicked and deletes through BaseAdActivity's
 * confirmation. Each request opens a progress dialog that handleMessage closes on the matching
 * reply. After a successful add or update the card is queried again so the detail view shows
 * stored data; after a delete an empty form appears at once.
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
import com.lorsatec.business.ui.ad.coupon.OnImgPickListener;
import com.lorsatec.business.ui.ad.coupon.VipInfoFragment;
import com.lorsatec.business.ui.ad.coupon.VipMakeFragment;

public class VipActivity extends BaseAdActivity implements View.OnClickListener, OnImgPickListener {

    private Dialog progressDialog;

    private FragmentManager fragmentManager;

    private VipInfoFragment detailFragment;

    private VipMakeFragment editFragment;

    private AdCoupon vip;

    /**
     * Stores the new dialog so that handleMessage closes the one opened by the latest request.
     */
    private void showProgress(int hint) {
        progressDialog = createProgressDialog(hint);
        progressDialog.show();
    }

    /**
     * commitAllowingStateLoss keeps the swap from failing when a reply lands after state was
     * saved; that change is then not kept across a restore.
     */
    private void showVipDetail(AdCoupon result) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailFragment = VipInfoFragment.newInstance(result);
        transaction.replace(R.id.ad_vip_container, detailFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initContent() {
        fragmentManager = getSupportFragmentManager();
        queryVip();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdCoupon result;
        switch (msg.what) {
        // These two codes are failures reported with the add-failed text.
        case 805306380:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_add_failed);
            break;
        case 805306382:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_add_failed);
            break;
        // A named result counts as an existing card and a nameless one opens an empty form. A null
        // obj only closes the progress dialog.
        case 1610612737:
            dismissDialog(progressDialog);
            if (msg.obj != null) {
                result = (AdCoupon) msg.obj;
                vip = result;
                if (vip != null && !TextUtils.isEmpty(result.name)) {
                    showVipDetail(result);
                } else {
                    showEdit(null);
                }
            }
            break;
        case 1610612738:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_query_failed);
            break;
        // The toast is shown separately after dismissing the dialog. The screen then goes straight
        // to an empty form without querying.
        case 1610612739:
            dismissDialog(progressDialog);
            showToast(R.string.vip_del_succeed);
            showEdit(null);
            break;
        case 1610612740:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_del_failed);
            break;
        // Both success paths query again, opening another progress dialog before the detail view
        // is redrawn.
        case 1610612741:
            dismissWithToast(progressDialog, R.string.vip_add_succeed);
            queryVip();
            break;
        case 1610612742:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_add_failed);
            break;
        case 1610612743:
            dismissWithToast(progressDialog, R.string.vip_update_succeed);
            queryVip();
            break;
        case 1610612744:
            dismissDialog(progressDialog);
            handleFailure(msg, R.string.vip_update_failed);
            break;

        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.ad_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_vip);
        initViews();
        initContent();
    }

    /**
     * Replaces the container's fragment. Null is passed after a delete or a nameless query result,
     * and onVoucherEdit passes the card to edit.
     */
    @Override
    public void showEdit(AdCoupon promotion) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        editFragment = VipMakeFragment.newInstance(promotion);
        transaction.replace(R.id.ad_vip_container, editFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void deleteItem(AdCoupon coupon) {
        showProgress(R.string.vip_del_progress);
        presenter.deleteVoucher(coupon);
    }

    /**
     * voucherId 0 shows the add progress text and any other value the update text; for example, 7
     * shows updating. The same saveVoucher call handles both.
     */
    @Override
    public void onCouponPicked(AdCoupon promotion) {
        showProgress(promotion.voucherId != 0 ? R.string.vip_update_progress
                : R.string.vip_add_progress);
        presenter.saveVoucher(promotion);
    }

    /**
     * Runs on create and again after each successful add or update.
     */
    public void queryVip() {
        showProgress(R.string.vip_query_progress);
        presenter.queryVipCards();
    }

}
