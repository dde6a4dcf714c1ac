/*
 * Creates or edits a VIP voucher with a name, description, logo and type tag. newInstance passes
 * an existing voucher, and readArguments stores it in the coupon field; a non-null coupon puts the
 * fragment in edit mode. createView binds the views, choosing which sections show, then fills them
 * from the voucher. On next, getCoupon builds the result and validateVoucher must pass before the
 * confirm dialog opens.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.TextCheckChangeListener;
import com.lorsatec.business.util.pick.WideSize;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.imageloader.ImageLoaderManager;

import java.io.Serializable;

public class VipMakeFragment extends AbstractCouponFragment
        implements View.OnClickListener, TextCheckChangeListener
{
    /**
     * Shown when creating; tapping it switches to the edit section.
     */
    private View makeSection;
    private View editSection;
    private View bottomBar;
    private TextView moreDetailText;

    /**
     * Package-visible for ShowEditClickListener2.
     */
    final void showEditSection()
    {
        makeSection.setVisibility(View.GONE);
        editSection.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void hideEditSection()
    {
        makeSection.setVisibility(View.VISIBLE);
        editSection.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    private void bindVoucher()
    {
        if (coupon != null)
        {
            titleInput.setText(coupon.name);
            descInput.setText(coupon.description);
            if (!TextUtils.isEmpty(coupon.logoUrl))
            {
                ImageLoaderManager.getInstance().displayUrl("voucherLogo", coupon.logoUrl,
                        imagePicker);
            }
            // Restores the chosen type from the voucher's tag, which getCoupon writes back from
            // getSelectedType.
            selectType(coupon.tag);
        }
    }

    private boolean isEditMode()
    {
        // Edit mode follows only whether a voucher was stored by readArguments.
        return coupon != null;
    }

    public static VipMakeFragment newInstance(AdCoupon voucher)
    {
        VipMakeFragment fragment = new VipMakeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voucher", voucher);
        bundle.putBoolean("editMode", voucher != null);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void bindViews(View view)
    {
        makeSection = view.findViewById(R.id.layout_ad_vip_make);

        editSection = view.findViewById(R.id.vip_make_edit_section);
        bottomBar = view.findViewById(R.id.bottom_bar);
        submitButton = ((Button) view.findViewById(R.id.next));
        // Edit mode opens straight on the edit section; a new voucher starts on the make section
        // with the bottom bar hidden.
        if (isEditMode()) {
            showEditSection();
        } else {
            hideEditSection();
        }
        makeSection.setOnClickListener(new ShowEditClickListener2(this));

        imagePicker = ((PickImageView) view.findViewById(R.id.vip_make_logo));
        titleInput = ((NoEmojiEditText) view.findViewById(R.id.vip_make_name));
        descInput = ((NoEmojiEditText) view.findViewById(R.id.vip_make_desc));
        moreDetailText = ((TextView) view.findViewById(R.id.more_detail));

        initViews(view);

        imagePicker.setOnClickListener(this);
        moreDetailText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private boolean validateVoucher(AdCoupon coupon)
    {
        boolean result = true;
        // Checks run in order and stop at the first failure, so only one message shows per
        // attempt.
        if ((TextUtils.isEmpty(coupon.name)) || (TextUtils.isEmpty(coupon.description))) {
            showMessage(R.string.vip_name_desc_not_valid);
            result = false;
        } else if ((TextUtils.isEmpty(coupon.name.trim())) || (TextUtils.isEmpty(coupon.description.trim()))) {
            showMessage(R.string.vip_name_desc_not_valid);
            result = false;
        } else if ((coupon.logoId == 0) && (TextUtils.isEmpty(coupon.logoUrl))) {
            showMessage(R.string.vip_logo_not_valid);
            result = false;
        } else if (getSelectedType() == 0) {
            showMessage(R.string.coupon_type_not_selected);
            result = false;
        }
        return result;
    }

    @Override
    public AdCoupon getCoupon()
    {
        AdCoupon voucher;
        if (isEditMode()) {
            // In edit mode the result starts from coupon.copy(), otherwise from a new AdCoupon.
            // The form then sets name, description, type and tag.
            voucher = coupon.copy();
        } else {
            voucher = new AdCoupon();
        }
        voucher.name = titleInput.getText().toString().trim();
        voucher.description = descInput.getText().toString().trim();
        if ((imagePicker.getLocalPath() != null) && (!TextUtils.isEmpty(imagePicker.getLocalPath().url)))
        {
            // Changed only when a new local image was picked; otherwise logoUrl stays as the
            // starting coupon has it.
            voucher.logoUrl = imagePicker.getLocalPath().url;
        }
        voucher.type = 2;
        voucher.tag = getSelectedType();

        return voucher;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View v = inflater.inflate(R.layout.fragment_vip_make, container, false);
        bindViews(v);
        // bindVoucher runs after bindViews because it writes into the views found there.
        bindVoucher();
        return v;
    }

    @Override
    public void readArguments(Bundle bundle)
    {
        super.readArguments(bundle);
        Serializable serializable = getArguments().getSerializable("voucher");
        if ((serializable != null) && ((serializable instanceof AdCoupon))) {
            coupon = (AdCoupon)serializable;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
        case R.id.next:
            AdCoupon coupon = getCoupon();
            if (validateVoucher(coupon)) {
                showConfirmDialog(coupon);
            }
            break;
        case R.id.more_detail:
            showDetailDialog();
            break;
        case R.id.vip_make_logo:
            if (pickListener != null)
            {
                pickListener.onImagePicked(imagePicker, new WideSize());
            }
            break;
        default:
            break;
        }
    }
}
