/*
 * Base for coupon-editing fragments. initViews binds four mutually exclusive coupon-type toggles
 * and two consume-type toggles, and the fragment reads them back as integer codes (type 1 to 4,
 * consume 0 or 1). The edit dialog is created once and then reused, while the preview dialog is
 * rebuilt on each call. Saving from the preview passes the coupon to the host activity through
 * OnImgPickListener. The host must implement both listener interfaces, and initViews must run
 * before any selection method is called.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.business.ui.base.BaseFragment;
import com.lorsatec.business.ui.view.ConsumeTypeCheckGroup;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.TextCheckChangeListener;
import com.lorsatec.business.ui.view.TextCheckGroup;
import com.lorsatec.business.ui.view.TextCheckView;
import com.lorsatec.business.ui.view.dialog.CouponEditDialog;
import com.lorsatec.business.ui.view.dialog.CouponPreviewDialog;
import com.lorsatec.api.coupon.AdCoupon;

public abstract class AbstractCouponFragment extends BaseFragment implements TextCheckChangeListener{

    /**
     * Set from the host activity in onAttach; ConfirmDialogListener hands the saved coupon to it.
     */
    protected OnImgPickListener imgPickListener;
    protected PickListener pickListener;
    protected PickImageView imagePicker;
    /**
     * Holds the four type toggles so onCheckChanged can uncheck every toggle except the one that
     * just changed.
     */
    protected TextCheckGroup typeHelper;
    protected TextCheckView zheCheck;
    protected TextCheckView songCheck;
    protected TextCheckView jianCheck;
    protected TextCheckView jiangCheck;

    /**
     * Does the same for the in-store and out-of-store toggles, driven by InstoreCheckListener2 and
     * OutstoreCheckListener2.
     */
    protected ConsumeTypeCheckGroup consumeHelper;
    protected ConsumeTypeTextCheckView instoreCheck;
    protected ConsumeTypeTextCheckView outstoreCheck;
    
    protected NoEmojiEditText titleInput;
    protected NoEmojiEditText descInput;
    protected AdCoupon coupon;
    
    protected TextView hintText;
    protected Button submitButton;
    
    /**
     * Subclasses build the coupon from their current inputs; showDetailDialog calls this on every
     * open.
     */
    public abstract AdCoupon getCoupon();
    
    /**
     * The first call creates the dialog with a TypeDialogListener; later calls refresh the same
     * instance through updateCoupon instead of building a new one.
     */
    protected void showDetailDialog() {
        if (detailDialog == null) {
            detailDialog = new CouponEditDialog(getActivity(), getCoupon(), new TypeDialogListener(this));
        } else  {
            detailDialog.updateCoupon(getCoupon());
        }
        detailDialog.show();
    }
    
    /**
     * Package-private so TypeDialogListener can dismiss it; stays null until showDetailDialog
     * first runs, which showConfirmDialog checks for.
     */
    CouponEditDialog detailDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failure of either cast is rethrown with the same message, even when it is PickListener
        // that the host lacks.
        try {
            pickListener = (PickListener) activity;
            imgPickListener = (OnImgPickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnImgPickListener");
        }
    }
    
    /**
     * The listeners are registered and the toggles grouped before the default check is set.
     */
    protected void initViews(View v) {
        typeHelper = new TextCheckGroup();
        zheCheck = (TextCheckView) v.findViewById(R.id.radio_zhe);
        songCheck = (TextCheckView) v.findViewById(R.id.radio_song);
        jianCheck = (TextCheckView) v.findViewById(R.id.radio_jian);
        jiangCheck = (TextCheckView) v.findViewById(R.id.radio_jiang);
        
        zheCheck.setCheckText(R.string.coupon_type_zhe);
        songCheck.setCheckText(R.string.coupon_type_song);
        jianCheck.setCheckText(R.string.coupon_type_jian);
        jiangCheck.setCheckText(R.string.coupon_type_jiang);
        
        zheCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_zhe));
        songCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_song));
        jianCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_jian));
        jiangCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_jiang));
        
        zheCheck.setOnCheckChangeListener(this);
        songCheck.setOnCheckChangeListener(this);
        jianCheck.setOnCheckChangeListener(this);
        jiangCheck.setOnCheckChangeListener(this);
        
        typeHelper.add(zheCheck);
        typeHelper.add(songCheck);
        typeHelper.add(jianCheck);
        typeHelper.add(jiangCheck);
        
        // Makes the first type (code 1) the default.
        zheCheck.setChecked(true);
        
        consumeHelper = new ConsumeTypeCheckGroup();
        instoreCheck = (ConsumeTypeTextCheckView) v.findViewById(R.id.cousume_type_instore);
        outstoreCheck = (ConsumeTypeTextCheckView) v.findViewById(R.id.consume_type_outstore);
        
        instoreCheck.setCheckText(R.string.coupon_consume_instore);
        outstoreCheck.setCheckText(R.string.coupon_consume_outstore);

        instoreCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_fast_input));
        outstoreCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_fast_input));
        
        instoreCheck.setOnCheckChangeListener(new InstoreCheckListener2(this));
        outstoreCheck.setOnCheckChangeListener(new OutstoreCheckListener2(this));

        consumeHelper.add(instoreCheck);
        consumeHelper.add(outstoreCheck);

        // Makes in-store (consume code 0) the default.
        instoreCheck.setChecked(true);
    }
    
    /**
     * Mutates the coupon passed in and then shows a fresh preview dialog; any previous preview is
     * dismissed first.
     */
    protected void showConfirmDialog(AdCoupon coupon) {
        dismissDialog(confirmDialog);
        // The edit dialog's extras are copied only if it was ever opened. An empty description
        // leaves the coupon's existing moreDesc in place, and a non-empty one is trimmed. The
        // image list and album URLs are always overwritten.
        if (detailDialog != null) {
            String more_desc = detailDialog.getMoreDesc();
            if (!TextUtils.isEmpty(more_desc)) {
                coupon.moreDesc = more_desc.trim();
            }
            coupon.imageList = detailDialog.getImageList();
            coupon.album = detailDialog.getAlbumUrls();
        }
        confirmDialog = new CouponPreviewDialog(getActivity(), coupon, new ConfirmDialogListener(this));
        confirmDialog.show();
    }
    
    /**
     * Package-private so ConfirmDialogListener can dismiss it.
     */
    CouponPreviewDialog confirmDialog;

    @Override
    public void onCheckChanged(TextCheckView textCheck) {
        // Keeps at most one type checked by clearing the group apart from the toggle that changed.
        typeHelper.uncheckOthers(textCheck);
    }

    protected void selectType(int type) {
        // Clears the default first so that checking another code does not leave both checked.
        // Other toggles are not touched here. An out-of-range code such as 0 leaves zhe unchecked
        // and nothing newly checked.
        zheCheck.setChecked(false);
        switch (type) {
            case 1:
                zheCheck.setChecked(true);
                break;
            case 2:
                songCheck.setChecked(true);
                break;
            case 3:
                jianCheck.setChecked(true);
                break;
            case 4:
                jiangCheck.setChecked(true);
                break;
            default:
                break;
        }
    }

    protected int getSelectedType() {
        // Reverses selectType by checking in the order zhe, song, jian, jiang and taking the first
        // match; it returns 0 when none is checked.
        int type = 0;
        
        if (zheCheck.isChecked()) {
            type = 1;
        } else if (songCheck.isChecked()) {
            type = 2;
        } else if (jianCheck.isChecked()) {
            type = 3;
        } else if (jiangCheck.isChecked()) {
            type = 4;
        }
        
        return type;
    }
    
    protected int getConsumeType() {
        // Returns 1 whenever in-store is unchecked, including when neither toggle is checked.
        return instoreCheck.isChecked() ? 0 : 1;
    }

}
