/*
 * Shows one discount voucher, passed as a Serializable "voucher" argument through newInstance,
 * along with edit and delete actions. onCreate unpacks the argument, and onCreateView inflates the
 * layout, binds the views and fills them from the voucher. Edit and delete clicks hand the voucher
 * to the actionListener inherited from VoucherFragment, which decides what happens next.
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

/**
 * 折扣券信息展示，可编辑或删除
 */
public class DiscountInfoFragment extends VoucherFragment implements
                View.OnClickListener {

        private PickImageView logoView;
        private TextView nameView;
        private ImageView typeTagIcon;
        private TextView descView;
        private TextView effectiveDaysView;
        private TextView editView;
        private TextView deleteView;

        /**
         * This stays null when the argument is missing or is not an AdCoupon. In that case
         * bindData leaves the layout untouched and the edit and delete actions pass null.
         */
        private AdCoupon voucher;

        public static DiscountInfoFragment newInstance(AdCoupon voucher) {
                final DiscountInfoFragment f = new DiscountInfoFragment();
                final Bundle args = new Bundle();
                args.putSerializable("voucher", voucher);
                f.setArguments(args);
                return f;
        }

        private void bindViews(View view) {
                typeTagIcon = (ImageView) view.findViewById(R.id.type_tag_icon);
                logoView = (PickImageView) view.findViewById(R.id.discount_info_logo);
                nameView = (TextView) view.findViewById(R.id.discount_info_name);
                descView = (TextView) view.findViewById(R.id.discount_info_desc);
                effectiveDaysView = (TextView) view.findViewById(R.id.discount_effective_days);
                editView = (TextView) view.findViewById(R.id.discount_info_edit);
                deleteView = (TextView) view.findViewById(R.id.discount_info_delete);

                // The logo is given this listener, but onClick has no case for its id, so clicking
                // the logo does nothing.
                logoView.setOnClickListener(this);
                editView.setOnClickListener(this);
                deleteView.setOnClickListener(this);
        }

        private void bindData() {
                if (null != voucher) {
                        // The tag icon is picked by PromotionConfig from both the voucher's type
                        // and its tag.
                        typeTagIcon.setImageResource(PromotionConfig.getAdIconRes(getActivity(), voucher.type, voucher.tag));
                        nameView.setText(voucher.name);
                        descView.setText(voucher.description);
                        // The logo loads only when a URL is present; otherwise the view keeps its
                        // layout image.
                        if (!TextUtils.isEmpty(voucher.logoUrl)) {
                                ImageLoaderManager.getInstance().displayUrl("voucherLogo", voucher.logoUrl, logoView);
                        }
                        // When the day count has no label, the days view keeps its layout text
                        // instead of showing an empty placeholder.
                        String effectiveLabel = PromotionConfig.getInstance().getEffectiveDayLabel(voucher.effectiveDays);
                        if (!TextUtils.isEmpty(effectiveLabel)) {
                                effectiveDaysView.setText(getString(R.string.discount_effective_days, effectiveLabel));
                        }
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.fragment_discount_info,
                                container, false);
                bindViews(view);
                bindData();

                return view;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Bundle bundle = getArguments();
                Serializable argument = bundle.getSerializable("voucher");
                // instanceof is also false for null, so this check alone already covers a missing
                // argument.
                if (null != argument && argument instanceof AdCoupon) {
                        voucher = (AdCoupon) argument;
                }
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.discount_info_edit:
                        // The same voucher object that was displayed is forwarded, with no copy
                        // made.
                        actionListener.onVoucherEdit(voucher);
                        break;
                case R.id.discount_info_delete:
                        actionListener.onVoucherDelete(voucher);
                        break;
                }
        }

}
