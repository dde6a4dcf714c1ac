/*
 * Shows a saved voucher read-only and hands edit and delete taps to the fragment's action
 * listener. newInstance stores the voucher in the arguments under "voucher", and readArguments
 * reads it back. createView finds the views, then fills them through bindData. Without a voucher
 * the views stay unfilled, and edit and delete pass null on.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.imageloader.ImageLoaderManager;

import java.io.Serializable;

public class VipInfoFragment extends VoucherFragment implements View.OnClickListener
{
    /**
     * Set only when the argument is an AdCoupon; otherwise it stays null.
     */
    private AdCoupon voucher;

    private ImageView typeIcon;
    private PickImageView logoView;
    private TextView nameText;
    private TextView descText;
    private TextView editButton;
    private TextView deleteButton;

    public static VipInfoFragment newInstance(AdCoupon coupon)
    {
        VipInfoFragment fragment = new VipInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voucher", coupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindData()
    {
        if (voucher != null)
        {
            PromotionConfig config = PromotionConfig.getInstance();
            // The type icon depends on both the voucher's type and its tag.
            int iconRes = config.getAdIconRes(getActivity(), voucher.type, voucher.tag);
            typeIcon.setImageResource(iconRes);

            nameText.setText(voucher.name);
            descText.setText(voucher.description);

            // The logo loads only from a non-empty URL; otherwise the view keeps what the layout
            // gives it.
            if (!TextUtils.isEmpty(voucher.logoUrl))
            {
                ImageLoaderManager.getInstance().displayUrl("voucherLogo", voucher.logoUrl,
                        logoView);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View v = inflater.inflate(R.layout.fragment_vip_info, container, false);

        typeIcon = (ImageView) v.findViewById(R.id.type_tag_icon);
        logoView = ((PickImageView) v.findViewById(R.id.vip_info_logo));
        nameText = ((TextView) v.findViewById(R.id.vip_info_name));
        descText = ((TextView) v.findViewById(R.id.vip_info_desc));
        editButton = ((TextView) v.findViewById(R.id.vip_info_edit));
        deleteButton = ((TextView) v.findViewById(R.id.vip_info_delete));

        logoView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        bindData();
        return v;
    }

    @Override
    public void readArguments(Bundle bundle)
    {
        super.readArguments(bundle);
        // Reads from getArguments() rather than the given bundle, so the key must match the one
        // newInstance writes.
        Serializable serializable = getArguments().getSerializable("voucher");
        if ((serializable != null) && ((serializable instanceof AdCoupon))) {
            voucher = ((AdCoupon)serializable);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.vip_info_edit:
                // Both actions pass the stored voucher object on.
                actionListener.onVoucherEdit(voucher);
                break;
            case R.id.vip_info_delete:
                actionListener.onVoucherDelete(voucher);
                break;
        }
    }
}
