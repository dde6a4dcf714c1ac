/*
 * Third coupon step: onCreateView builds the form, then fills it from the coupon given to
 * setCoupon, and validateCoupon later copies the form back into an AdCoupon. The host activity has
 * to implement PickListener and OnMoreDetailListener, which onAttach enforces. The date range is
 * shared through package-visible fields: DateRangeClickListener opens the dialog, and
 * DateRangeSetListener writes beginCalendar and endCalendar and calls updateDateRangeText. The
 * in-store and out-of-store checks are grouped in consumeTypeHelper, and the checked one decides
 * the coupon's sortOrder.
 */
package com.lorsatec.business.ui.ad.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.FastInputItem;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.ui.view.ConsumeTypeCheckGroup;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;
import com.lorsatec.business.ui.view.FastInputViewGroup;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.TextCheckChangeListener;
import com.lorsatec.business.ui.view.dialog.CalendarRangeDialog;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.business.util.pick.WideSize;
import com.lorsatec.store.model.StoreImage;

import java.util.Calendar;
import java.util.List;

/**
 * Third step of coupon creation: logo, texts, dates, prices and consume type.
 */
public class CouponStepThreeFragment extends CouponTypeFragment implements View.OnClickListener,
        TextCheckChangeListener {
    /**
     * The host activity, cast in onAttach; it receives the more-detail click.
     */
    private OnMoreDetailListener stepListener;

    private PickImageView pickImageView;
    private EditText newPriceEdit;
    private EditText originPriceEdit;

    private NoEmojiEditText titleEdit;
    private NoEmojiEditText contentEdit;

    private AdCoupon couponData;

    /**
     * The host activity, cast in onAttach; it handles the logo pick that starts from
     * pickImageView.
     */
    private PickListener imageSelectListener;

    private ImageViewGroup imageGroup;

    private NoEmojiEditText moreDescEdit;
    private NoEmojiEditText noticeEdit;

    ConsumeTypeCheckGroup consumeTypeHelper;
    private ConsumeTypeTextCheckView instoreCheck;
    private ConsumeTypeTextCheckView outstoreCheck;

    private FastInputViewGroup fastInputGroup;

    private TextView dateRangeText;
    /**
     * Set to the start of the day when the view is built; validateCoupon refuses an end date
     * before it.
     */
    private Calendar nowCalendar;
    /**
     * Package-visible so that the date listeners can read and write it; it starts at the start of
     * today.
     */
    Calendar beginCalendar;
    /**
     * Starts at the end of today and is overwritten by a parsed coupon date or by a picked range.
     */
    Calendar endCalendar;
    CalendarRangeDialog datePickerDialog;
    /**
     * Set only by updateDateRangeText, so it is true once a coupon's dates parse or the user picks
     * a range; until then validateCoupon leaves the coupon's dates untouched.
     */
    private boolean dateSelected;

    /**
     * Reads couponData without a null check; a null or empty image list clears the group.
     */
    private void refreshImageList() {

        List images = couponData.imageList;

        if ((images != null) && (images.size() > 0)) {
            imageGroup.setImages(images);
        } else {
            imageGroup.clearImages();
        }
    }

    /**
     * Hides the fast input group when the coupon has no list, and shows it otherwise.
     */
    private void refreshFastInput() {
        if (couponData.fastInputList != null) {
            fastInputGroup.setFastInputList(couponData.fastInputList);
            fastInputGroup.setVisibility(View.VISIBLE);
        } else {
            fastInputGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A null coupon leaves the defaults from onCreateView. The logo goes in as a StoreImage, so
     * validateCoupon later reads its url back through getLocalPath.
     */
    private void fillFromCoupon() {
        if (couponData != null) {

            StoreImage image = new StoreImage();

            image.id = String.valueOf(couponData.logoId);
            image.url = couponData.logoUrl;

            pickImageView.setLocalPath(image);
            ImageLoaderConfig.displayWithLifecycle(false, this, couponData.logoUrl, pickImageView);

            titleEdit.setText(couponData.name);

            contentEdit.setText(couponData.description);

            // A new coupon has no tag yet and keeps the default type.
            if (couponData.tag != 0) {
                selectType(couponData.tag);
            }
            
            // If either parse throws, the range text is not refreshed and dateSelected stays
            // false, but a begin date that parsed before the failure stays in beginCalendar.
            try {
                beginCalendar.setTime(DateUtils.parse(couponData.effective));
                endCalendar.setTime(DateUtils.parse(couponData.endtime));

                updateDateRangeText();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the range as "begin ~ end" and marks the dates as chosen, both for a loaded coupon and
     * for a range picked in the dialog.
     */
    final void updateDateRangeText() {
        dateSelected = true;
        dateRangeText.setText(new StringBuilder()
                .append(DateUtils.format(beginCalendar.getTime())).append(" ~ ")
                .append(DateUtils.format(endCalendar.getTime())).toString());
    }

    /**
     * Has to run before fillFromCoupon, which overwrites these calendars with the coupon's dates.
     */
    private void initDateViews(View view) {
        dateRangeText = (TextView) view.findViewById(R.id.date_begin_end);

        dateRangeText.setOnClickListener(new DateRangeClickListener(this));

        nowCalendar = Calendar.getInstance();
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        DateUtils.setToDayStart(nowCalendar);
        DateUtils.setToDayStart(beginCalendar);
        DateUtils.setToDayEnd(endCalendar);
    }

    public String getAlbumsUrls() {
        return imageGroup.getAlbumsUrls();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated, the listeners are wired and the defaults are set before
        // fillFromCoupon overwrites the defaults with the coupon's values.
        View view = inflater.inflate(R.layout.fragment_coupon_make_step_three, null);

        pickImageView = (PickImageView) view.findViewById(R.id.select_img);

        pickImageView.setOnClickListener(this);

        titleEdit = (NoEmojiEditText) view.findViewById(R.id.et_title);
        contentEdit = (NoEmojiEditText) view.findViewById(R.id.et_content);

        newPriceEdit = (EditText) view.findViewById(R.id.coupon_new_price);
        originPriceEdit = (EditText) view.findViewById(R.id.coupon_origin_price);

        consumeTypeHelper = new ConsumeTypeCheckGroup();

        instoreCheck = (ConsumeTypeTextCheckView) view.findViewById(R.id.cousume_type_instore);
        outstoreCheck = (ConsumeTypeTextCheckView) view.findViewById(R.id.consume_type_outstore);

        instoreCheck.setCheckText(R.string.coupon_consume_instore);
        outstoreCheck.setCheckText(R.string.coupon_consume_outstore);

        instoreCheck.setCheckTextColor(getResources().getColorStateList(
                R.color.color_checked_fast_input));
        outstoreCheck.setCheckTextColor(getResources().getColorStateList(
                R.color.color_checked_fast_input));

        instoreCheck.setOnCheckChangeListener(new InstoreCheckListener(this));
        outstoreCheck.setOnCheckChangeListener(new OutstoreCheckListener(this));

        consumeTypeHelper.add(instoreCheck);
        consumeTypeHelper.add(outstoreCheck);

        // In-store is the default, which gives sortOrder 0 unless the user changes it.
        instoreCheck.setChecked(true);

        imageGroup = (ImageViewGroup) view.findViewById(R.id.imageviewgroup);
        imageGroup.setCapacity(8);
        // The activity cast cannot fail here, because onAttach has already thrown for an activity
        // that is not a PickListener.
        imageGroup.init(null, (PickListener) getActivity());

        moreDescEdit = (NoEmojiEditText) view.findViewById(R.id.coupon_detail_edit_moredesc);

        noticeEdit = (NoEmojiEditText) view.findViewById(R.id.coupon_detail_notice);

        fastInputGroup = (FastInputViewGroup) view.findViewById(R.id.fast_input_container);

        initDateViews(view);

        initViews(view);

        fillFromCoupon();
        refreshImageList();

        refreshFastInput();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Throws ClassCastException when the activity lacks either interface, so both listeners are
     * non-null after a successful attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            imageSelectListener = (PickListener) activity;
            stepListener = (OnMoreDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnImgSelectedListener OnStepThreeListener");
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

        }
    }

    /**
     * refreshImageList, refreshFastInput and validateCoupon read this field without a null check,
     * so it has to be set before the view is created.
     */
    public void setCoupon(AdCoupon couponData) {
        this.couponData = couponData;
    }

    /**
     * Copies the form into coupon and stops at the first failing check with a message. With
     * showTip false most checks are skipped, but the fields are still written. The price checks
     * run either way.
     */
    public boolean validateCoupon(AdCoupon coupon, boolean showTip) {
        // Without a picked image, the coupon keeps whatever logoUrl it already had, and that value
        // is what the next check tests.
        if (pickImageView.getLocalPath() != null) {
            coupon.logoUrl = pickImageView.getLocalPath().url;
        }

        if (showTip && DateValidator.isEmpty(coupon.logoUrl)) {
            showMessage(R.string.coupon_input_check_logo);
            return false;
        }

        coupon.name = titleEdit.getText().toString();

        // A title of only spaces is refused. With showTip false the title is still trimmed and
        // stored.
        if (showTip && (DateValidator.isEmpty(coupon.name) || DateValidator.isEmpty(coupon.name.trim()))) {
            showMessage(R.string.coupon_input_check_summary);
            return false;
        }

        coupon.name = coupon.name.trim();

        coupon.description = contentEdit.getText().toString();

        // The images, album, extra description and notice are written before the description
        // check, so they reach the coupon even when that check fails.
        coupon.imageList = getImageDataList();
        coupon.album = getAlbumsUrls();
        coupon.moreDesc = moreDescEdit.getText().toString();
        coupon.notice = noticeEdit.getText().toString();

        if (showTip && (DateValidator.isEmpty(coupon.description)
                || DateValidator.isEmpty(coupon.description.trim()))) {

            showMessage(R.string.coupon_input_check_content);
            return false;
        }

        coupon.description = coupon.description.trim();

        coupon.tag = getSelectedType();

        if (showTip && !dateSelected) {
            showMessage(R.string.coupon_input_check_date);
            return false;
        }

        // Without a chosen range, effective and endtime keep the coupon's earlier values, which
        // the two checks below then test.
        if (dateSelected) {
            coupon.effective = DateUtils.formatStorage(beginCalendar.getTime());
            coupon.endtime = DateUtils.formatStorage(endCalendar.getTime());
        }

        if (showTip && DateValidator.isEmpty(coupon.effective)) {
            showMessage(R.string.coupon_input_check_date_begin);
            return false;
        }

        if (showTip && DateValidator.isEmpty(coupon.endtime)) {
            showMessage(R.string.coupon_input_check_date_end);
            return false;
        }

        // The two end-date checks use the calendars, not the strings, so they also apply to a
        // range that was never shown in the text.
        if (showTip && (endCalendar.getTimeInMillis() < nowCalendar.getTimeInMillis())) {
            showMessage(R.string.coupon_input_check_date_end_now);
            return false;
        }

        if (showTip && (endCalendar.getTimeInMillis() < beginCalendar.getTimeInMillis())) {
            showMessage(R.string.coupon_input_check_date_begin_end);
            return false;
        }

        String newPriceString = newPriceEdit.getText().toString();
        String origionPriceString = originPriceEdit.getText().toString();

        // A price that is no number, such as a lone ".", is refused whether or not tips are shown.
        try {
            // An empty field leaves the coupon's earlier price as it is.
            if (!TextUtils.isEmpty(newPriceString)) {
                coupon.newPrice = Double.parseDouble(newPriceString);
            }

            if (!TextUtils.isEmpty(origionPriceString)) {
                coupon.originPrice = Double.parseDouble(origionPriceString);
            }
        } catch (NumberFormatException e) {
            showMessage(R.string.coupon_input_check_price);
            return false;
        }

        // Both strings are known to parse at this point. With an origin of 9.9 and a new price of
        // 10 the step fails, as it does for equal prices; leaving either field empty skips the
        // comparison.
        if (!TextUtils.isEmpty(newPriceString) && !TextUtils.isEmpty(origionPriceString)
                && Double.parseDouble(origionPriceString) <= Double.parseDouble(newPriceString)) {

            // the origin price has to be higher than the new price
            showMessage(R.string.price_origin_lessthan_new);
            return false;
        }

        // Set the same way for every coupon this step accepts.
        coupon.constant = false;
        coupon.mutable = true;
        coupon.type = 1;


        // 0 when the in-store check is on, 1 otherwise.
        if (instoreCheck.isChecked()) {
            coupon.sortOrder = 0;
        } else {
            coupon.sortOrder = 1;
        }

        // Called before the loop below reads the items' checked flags.
        fastInputGroup.syncSelection();

        // Reads the list from couponData, not from the coupon argument. Each checked item is
        // appended to the notice on a new bullet line: "Bring ID" with "No refunds" checked
        // becomes "Bring ID\r\n• No refunds".
        List<FastInputItem> fastList = couponData.fastInputList;

        if (fastList != null) {
            for (FastInputItem item : fastList) {
                if (item.isChecked()) {
                    coupon.notice = new StringBuilder().append(coupon.notice).append("\r\n• ")
                            .append(item.getDetail()).toString();
                }
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_img:
                // The click reaches the host activity with a WideSize, and the chosen image ends
                // up in pickImageView, from where validateCoupon reads the logo url.
                if (imageSelectListener != null) imageSelectListener.onImagePicked(pickImageView, new WideSize());
                break;
            case R.id.more_detail:
                if (stepListener != null) {
                    stepListener.onMoreDetailClick();
                }
                break;
        }
    }

    public List getImageDataList() {
        return imageGroup.getImageDataList();
    }

    @Override
    protected void initModel() {
        super.initModel();
    }

}
