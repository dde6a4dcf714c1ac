/*
 * Form for creating a discount coupon, or for editing one passed as the "adCoupon" argument. For a
 * new coupon, a trigger section shows until it is tapped; an edited coupon opens straight into the
 * form with its fields filled in. The "next" button builds an AdCoupon from the fields with
 * getCoupon, checks it with validate and, if it passes, hands it to showConfirmDialog from the
 * base class. The effective-days choice comes back through EffectiveDaysSelectListener, which
 * writes into the package-private fields effectiveDaysView, effectiveDays and effectiveDaysChosen.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.business.promotion.config.PromotionConfig;
import com.lorsatec.business.ui.view.FastInputViewGroup;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.TextCheckChangeListener;
import com.lorsatec.business.ui.view.dialog.EffectiveDaysDialog;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.business.util.pick.WideSize;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.FastInputItem;
import com.lorsatec.imageloader.ImageLoaderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 折扣券的创建流程入口
 */
public class DiscountMakeFragment extends AbstractCouponFragment implements
        View.OnClickListener, TextCheckChangeListener {
    private EditText fullMoneyEdit;
    private NoEmojiEditText moreDescEdit;
    private NoEmojiEditText noticeEdit;
    private FastInputViewGroup fastInputGroup;
    /**
     * The fast-input tag and detail pairs shown as checkable items. getCoupon turns the checked
     * ones into lines of the notice.
     */
    private List fastInputItems = new ArrayList<FastInputItem>();

    /**
     * Pairs the two arrays by index; if details is shorter, the exception is swallowed and the
     * pairs built so far are kept. A recreated view starts from an empty list.
     */
    private void initFastInputTags() {
        fastInputItems.clear();
        String[] tags = getResources().getStringArray(
                R.array.more_detail_input_tags);
        String[] details = getResources().getStringArray(
                R.array.more_detail_input_details);
        try {
            for (int i = 0; i < tags.length; i++) {
                fastInputItems.add(new FastInputItem(tags[i], details[i]));
            }
        } catch (Exception e) {
        }
        // The same list object is handed to the group; getCoupon later reads the checked state
        // back through the group's getInputList.
        fastInputGroup.setFastInputList(fastInputItems);
    }

    private View triggerSection;
    private View editSection;
    private View bottomBar;
    TextView effectiveDaysView;
    /**
     * This stays 0 until a day count is chosen or restored from an edited coupon.
     */
    int effectiveDays;
    /**
     * validate rejects the form until this is true. Only the days dialog callback or bindVoucher
     * sets it.
     */
    boolean effectiveDaysChosen;
    private ImageViewGroup imageGroup;

    /**
     * This is package-private so ShowEditClickListener can call it. Once shown, the form is hidden
     * again only by bindViews for a new coupon.
     */
    final void showEditSection() {
        triggerSection.setVisibility(View.GONE);
        editSection.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    private void hideEditSection() {
        triggerSection.setVisibility(View.VISIBLE);
        editSection.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
    }

    private void bindVoucher() {
        if (null != coupon) {
            titleInput.setText(coupon.name);
            descInput.setText(coupon.description);

            // Inside this branch coupon is non-null, so isEditing() is true and the days, consume
            // place and images of the coupon are always restored.
            if (isEditing()) {
                effectiveDaysChosen = true;
                effectiveDays = coupon.effectiveDays;
                effectiveDaysView
                        .setText(getString(
                                R.string.discount_effective_days,
                                PromotionConfig.getInstance()
                                        .getEffectiveDayLabel(
                                                effectiveDays)));

                // A sortOrder of 0 checks in-store, and any other value checks out-store.
                // getCoupon writes the choice back through getConsumeType.
                if (coupon.sortOrder == 0) {
                    instoreCheck.setChecked(true);
                    outstoreCheck.setChecked(false);
                } else {
                    instoreCheck.setChecked(false);
                    outstoreCheck.setChecked(true);
                }

                List images = coupon.imageList;
                // Images are set only when the list is non-empty, so an empty or null list leaves
                // the group as it is.
                if (images != null && images.size() > 0) {
                    imageGroup.setImages(images);
                }
            }

            if (!TextUtils.isEmpty(coupon.logoUrl)) {
                ImageLoaderManager.getInstance().displayUrl(
                        "voucherLogo", coupon.logoUrl,
                        imagePicker);
            }
            // This restores the type selection that validate requires to be non-zero.
            selectType(coupon.tag);

            fullMoneyEdit.setText(coupon.fullMoney);
        } else {
            imageGroup.clearImages();
        }
    }

    EffectiveDaysDialog effectiveDaysDialog;

    private void showEffectiveDaysDialog() {
        // The dialog is created once and reused. Its callback dismisses it after a choice is made.
        if (null == effectiveDaysDialog) {
            effectiveDaysDialog = new EffectiveDaysDialog(getActivity(),
                    new EffectiveDaysSelectListener(this),
                    R.array.effective_days_types);
        }
        effectiveDaysDialog.show();
    }

    private boolean isEditing() {
        return coupon != null;
    }

    public static DiscountMakeFragment newInstance(AdCoupon coupon) {
        final DiscountMakeFragment f = new DiscountMakeFragment();
        final Bundle args = new Bundle();
        args.putSerializable("adCoupon", coupon);
        f.setArguments(args);
        return f;
    }

    /**
     * Returns the same coupon if every check passes. Otherwise it shows the message for the first
     * failing check, in the order name and description, logo, days, type, then amount, and returns
     * null.
     */
    private AdCoupon validate(AdCoupon coupon) {
        String title = coupon.name;
        String desc = coupon.description;
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            showMessage(R.string.vip_name_desc_not_valid);
            return null;
        }

        if (TextUtils.isEmpty(title.trim()) || TextUtils.isEmpty(desc.trim())) {
            showMessage(R.string.vip_name_desc_not_valid);
            return null;
        }

        // Either a logo id or a logo URL is enough to pass this check.
        if (coupon.logoId == 0 && TextUtils.isEmpty(coupon.logoUrl)) {
            showMessage(R.string.vip_logo_not_valid);
            return null;

        }

        if (!effectiveDaysChosen) {
            showMessage(R.string.discount_effective_days_not_valid);
            return null;
        }

        // This reads the current UI selection, which matches coupon.tag because getCoupon has just
        // copied it there.
        if (getSelectedType() == 0) {
            showMessage(R.string.coupon_type_not_selected);
            return null;
        }

        // The amount is the raw text of the field. For example, "0.00" parses to 0 and an
        // unparsable entry stays 0, so both are rejected, while "12.5" passes.
        String money = coupon.fullMoney;
        if (TextUtils.isEmpty(money)) {
            showMessage(R.string.discount_fullmoney_not_valied);
            return null;
        } else {
            double moneyMatch = 0;
            try {
                moneyMatch = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // an unparsable amount is rejected like a zero amount
            }
            if (moneyMatch == 0) {
                showMessage(R.string.discount_fullmoney_restrictions);
                return null;
            }
        }

        return coupon;
    }

    private void bindViews(View view) {
        triggerSection = view.findViewById(R.id.layout_ad_discount_make);
        editSection = view.findViewById(R.id.discount_make_edit_section);
        bottomBar = view.findViewById(R.id.bottom_bar);
        // This must come after triggerSection, editSection and bottomBar are found, because both
        // branches change their visibility.
        if (isEditing()) {
            showEditSection();
        } else {
            hideEditSection();
        }

        view.findViewById(R.id.ad_discount_make_trigger).setOnClickListener(
                new ShowEditClickListener(this));

        imagePicker = (PickImageView) view.findViewById(R.id.discount_make_logo);
        titleInput = (NoEmojiEditText) view
                .findViewById(R.id.discount_make_name);
        descInput = (NoEmojiEditText) view
                .findViewById(R.id.discount_make_desc);
        effectiveDaysView = (TextView) view
                .findViewById(R.id.effective_choose);
        fullMoneyEdit = (EditText) view
                .findViewById(R.id.discount_make_fullmoney);

        initViews(view);

        imageGroup = (ImageViewGroup) view.findViewById(R.id.imageviewgroup);
        // The group holds up to 8 images. The hosting activity must implement PickListener, or
        // this cast throws ClassCastException.
        imageGroup.setCapacity(8);
        imageGroup.init(null, (PickListener) getActivity());

        fastInputGroup = (FastInputViewGroup) view
                .findViewById(R.id.fast_input_container);
        moreDescEdit = (NoEmojiEditText) view
                .findViewById(R.id.coupon_detail_edit_moredesc);
        noticeEdit = (NoEmojiEditText) view
                .findViewById(R.id.coupon_detail_notice);

        // This has to follow the fastInputGroup lookup, because it writes into that group.
        initFastInputTags();
        submitButton = (Button) view.findViewById(R.id.next);

        effectiveDaysView.setOnClickListener(this);
        imagePicker.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public AdCoupon getCoupon() {
        // When editing, the method starts from coupon.copy(), so fields it does not set below keep
        // whatever copy() gives them. A new coupon starts empty.
        AdCoupon voucher = isEditing() ? coupon.copy() : new AdCoupon();

        voucher.name = titleInput.getText().toString().trim();
        voucher.description = descInput.getText().toString().trim();

        // The logo URL is replaced only when an image has been picked locally; otherwise it keeps
        // the copied value.
        if (imagePicker.getLocalPath() != null
                && !TextUtils.isEmpty(imagePicker.getLocalPath().url)) {
            voucher.logoUrl = imagePicker.getLocalPath().url;
        }

        voucher.effectiveDays = effectiveDays;
        voucher.fullMoney = fullMoneyEdit.getText().toString();
        // discount coupon
        voucher.type = 3;
        voucher.tag = getSelectedType();
        voucher.sortOrder = getConsumeType();
        voucher.imageList = getImages();
        voucher.album = getAlbumUrls();

        voucher.moreDesc = moreDescEdit.getText().toString();
        voucher.notice = noticeEdit.getText().toString();

        // The selection is synced first so that the checked flags read below match what the user
        // sees.
        fastInputGroup.syncSelection();
        for (FastInputItem item : (List<FastInputItem>)fastInputGroup.getInputList()) {
            // Each checked item adds a bulleted line. For example, a notice "Bring ID" with one
            // checked detail "No refunds" becomes "Bring ID\r\n• No refunds".
            if(item.isChecked())
            voucher.notice = voucher.notice + "\r\n" + "\u2022 " + item.getDetail();
        }

        return voucher;
    }

    public List getImages() {
        return imageGroup.getImageDataList();
    }

    public String getAlbumUrls() {
        return imageGroup.getAlbumsUrls();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount_make,
                container, false);
        bindViews(view);

        bindVoucher();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        Serializable argument = bundle.getSerializable("adCoupon");
        if (null != argument && argument instanceof AdCoupon) {
            coupon = (AdCoupon) argument;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.next:
            // The coupon is built before validate runs, since validate checks its name,
            // description, logo and amount.
            AdCoupon voucher = getCoupon();
            voucher = validate(voucher);
            if (null != voucher) {
                showConfirmDialog(voucher);
            }
            break;
        case R.id.more_detail:
            showDetailDialog();
            break;
        case R.id.discount_make_logo:
            // With no pickListener, a tap on the logo does nothing. WideSize is passed along as
            // the size for the picked image.
            if (pickListener != null) {
                pickListener.onImagePicked(imagePicker, new WideSize());
            }
            break;
        case R.id.effective_choose:
            showEffectiveDaysDialog();
            break;
        }
    }
}
