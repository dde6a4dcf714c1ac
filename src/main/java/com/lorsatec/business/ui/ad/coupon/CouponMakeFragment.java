/*
 * Builds a priced coupon from a form, checks it and asks for confirmation before it is submitted.
 * createView inflates the layout, and bindViews wires up the text inputs, the two consume-type
 * checks, an image group and the quick notice items. The begin and end calendars are shared with
 * EffectiveDateClickListener and EffectiveDateSetListener, which open a range dialog and write the
 * chosen days back. On the next button, getCoupon reads the form into an AdCoupon. validateCoupon
 * then checks it, stamps its dates and day count, and tests the cost against the store's credit.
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
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.feature.points.StorePoints;
import com.lorsatec.business.ui.view.ConsumeTypeCheckGroup;
import com.lorsatec.business.ui.view.ConsumeTypeTextCheckView;
import com.lorsatec.business.ui.view.FastInputViewGroup;
import com.lorsatec.business.ui.view.ImageViewGroup;
import com.lorsatec.business.ui.view.NoEmojiEditText;
import com.lorsatec.business.ui.view.PickImageView;
import com.lorsatec.business.ui.view.dialog.CalendarRangeDialog;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.util.pick.PickListener;
import com.lorsatec.business.util.pick.WideSize;
import com.lorsatec.api.coupon.AdCoupon;
import com.lorsatec.api.coupon.FastInputItem;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.common.util.DateValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CouponMakeFragment extends AbstractCouponFragment implements View.OnClickListener
{
    /**
     * Start of today. Validation refuses an end date before it, so an end day of today still
     * passes.
     */
    private Calendar nowCalendar;
    /**
     * Package-visible so the date listeners can read and set them. Begin holds the start of its
     * day and end the end of its day, and the dialog only changes their year, month and day.
     */
    Calendar beginCalendar;
    Calendar endCalendar;
    private TextView effectiveDateText;

    private EditText newPriceInput;
    private EditText originPriceInput;
    ConsumeTypeCheckGroup consumeTypeGroup;
    private ConsumeTypeTextCheckView instoreCheck;
    private ConsumeTypeTextCheckView outstoreCheck;

    private ImageViewGroup imageGroup;
    private FastInputViewGroup fastInputGroup;
    private NoEmojiEditText detailInput;
    private NoEmojiEditText noticeInput;

    private CreditConfig creditService;

    /**
     * Becomes true only in updateDateText, after a range is picked. Until then validateCoupon
     * refuses the coupon, even though the calendars already hold today.
     */
    private boolean dateChosen;
    /**
     * Created on the first tap by EffectiveDateClickListener and reused afterwards.
     */
    CalendarRangeDialog datePickerDialog;

    /**
     * Cleared and refilled from resources each time the view is bound.
     */
    private List fastInputList = new ArrayList();

    private void initCalendars()
    {
        // Needs effectiveDateText, so bindViews calls this only after finding that view.
        effectiveDateText.setOnClickListener(new EffectiveDateClickListener(this));
        nowCalendar = Calendar.getInstance();
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Begin is set to 00:00 today and end to the end of today, so an untouched range spans
        // exactly one day.
        DateUtils.setToDayStart(nowCalendar);
        DateUtils.setToDayStart(beginCalendar);
        DateUtils.setToDayEnd(endCalendar);
    }

    final void updateDateText()
    {
        // Called by EffectiveDateSetListener after a pick; this is the only place the dates become
        // chosen.
        dateChosen = true;
        effectiveDateText.setText(new StringBuilder(String.valueOf(DateUtils.format(beginCalendar.getTime()))).append(" ~ ").append(
                DateUtils.format(endCalendar.getTime())).toString());
    }

    /**
     * Pairs tags and details by index. A recreated view starts from an empty list.
     */
    private void initFastInputs()
    {
        fastInputList.clear();
        String[] inputTags = getResources().getStringArray(R.array.more_detail_input_tags);
        String[] inputDetails = getResources().getStringArray(R.array.more_detail_input_details);
        // If the details array is shorter than the tags array, the index error ends the loop and
        // the pairs already added are kept.
        try
        {
            for (int i = 0; i < inputTags.length; i++)
            {
                fastInputList.add(new FastInputItem(inputTags[i], inputDetails[i]));
            }
        }
        catch (Exception ignored)
        {
        }
        fastInputGroup.setFastInputList(fastInputList);
    }

    // Returns the coupon when it is valid, otherwise shows the reason and returns null
    private AdCoupon validateCoupon(AdCoupon coupon)
    {
        if ((TextUtils.isEmpty(coupon.name)) || (TextUtils.isEmpty(coupon.description)))
        {
            showMessage(R.string.vip_name_desc_not_valid);
            return null;
        }
        if ((coupon.logoId == 0) && (TextUtils.isEmpty(coupon.logoUrl)))
        {
            showMessage(R.string.vip_logo_not_valid);
            return null;
        }
        // Checked before the dates are stamped, since the calendars hold today even when nothing
        // was picked.
        if (!dateChosen)
        {
            showMessage(R.string.coupon_input_check_date);
            return null;
        }
        if (dateChosen)
        {
            // Dates are written in storage format here, not in getCoupon, so a coupon from
            // getCoupon alone carries no dates.
            coupon.effective = DateUtils.formatStorage(beginCalendar.getTime());
            coupon.endtime = DateUtils.formatStorage(endCalendar.getTime());
        }
        if (DateValidator.isInvalid(coupon.effective))
        {
            showMessage(R.string.coupon_input_check_date_begin);
            return null;
        }
        if (DateValidator.isInvalid(coupon.endtime))
        {
            showMessage(R.string.coupon_input_check_date_end);
            return null;
        }
        // nowCalendar is the start of today, so an end day of today passes and yesterday fails.
        if (endCalendar.getTimeInMillis() < nowCalendar.getTimeInMillis())
        {
            showMessage(R.string.coupon_input_check_date_end_now);
            return null;
        }
        // This comes after the now check, so a range lying wholly in the past reports the now
        // message first.
        if (endCalendar.getTimeInMillis() < beginCalendar.getTimeInMillis())
        {
            showMessage(R.string.coupon_input_check_date_begin_end);
            return null;
        }

        String newPriceString = newPriceInput.getText().toString();
        String originPriceString = originPriceInput.getText().toString();
        // Both prices are optional, and the original must exceed the new only when both are given:
        // 10 against 8 passes, 8 against 8 fails. Parsing cannot throw here in the onClick flow,
        // because getCoupon already parsed the same strings.
        if ((!TextUtils.isEmpty(newPriceString)) && (!TextUtils.isEmpty(originPriceString))
                && (Double.parseDouble(originPriceString) <= Double.parseDouble(newPriceString)))
        {
            showMessage(R.string.price_origin_lessthan_new);
            return null;
        }

        // The chosen period is charged per day against the store's credit
        long beginInMillis = beginCalendar.getTimeInMillis();
        long endInMillis = endCalendar.getTimeInMillis();
        // Begin is the start of its day and end the end of its day, so both days count: the 1st
        // to the 7th gives 7.
        long intervalInDays = (endInMillis - beginInMillis) / 86400000L + 1;
        // The day count is narrowed to int and made non-negative. After the order check above, end
        // is not before begin, so the count is at least 1.
        int effectiveDays = Math.abs(Integer.parseInt(String.valueOf(intervalInDays)));
        coupon.effectiveDays = effectiveDays;
        // The cost is the day count times the daily rate from CreditConfig; for example, 7 days at
        // a rate of 5 needs 35 points.
        if (!StorePoints.canAfford(effectiveDays * creditService.getDailyCost()))
        {
            showMessage(R.string.price_credit_not_enough);
            return null;
        }
        return coupon;
    }

    private void bindViews(View view)
    {
        // imagePicker, titleInput, descInput and submitButton are not declared here; they are
        // filled from this layout.
        imagePicker = ((PickImageView) view.findViewById(R.id.coupon_logo));
        titleInput = ((NoEmojiEditText) view.findViewById(R.id.coupon_name));
        descInput = ((NoEmojiEditText) view.findViewById(R.id.coupon_desc));
        effectiveDateText = ((TextView) view.findViewById(R.id.effective_choose));
        initCalendars();
        newPriceInput = ((EditText) view.findViewById(R.id.coupon_new_price));
        originPriceInput = ((EditText) view.findViewById(R.id.coupon_origin_price));
        // Both checks join this group, and their listeners pass the changed view to it.
        consumeTypeGroup = new ConsumeTypeCheckGroup();
        instoreCheck = ((ConsumeTypeTextCheckView) view.findViewById(R.id.cousume_type_instore));
        outstoreCheck = ((ConsumeTypeTextCheckView) view.findViewById(R.id.consume_type_outstore));
        instoreCheck.setCheckText(R.string.coupon_consume_instore);
        outstoreCheck.setCheckText(R.string.coupon_consume_outstore);
        instoreCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_fast_input));
        outstoreCheck.setCheckTextColor(getResources().getColorStateList(R.color.color_checked_fast_input));
        instoreCheck.setOnCheckChangeListener(new InstoreCheckListener(this));
        outstoreCheck.setOnCheckChangeListener(new OutstoreCheckListener(this));
        consumeTypeGroup.add(instoreCheck);
        consumeTypeGroup.add(outstoreCheck);
        // Checked only after the listeners and group are set up, so the default in-store choice
        // goes through the same path as a tap.
        instoreCheck.setChecked(true);

        imageGroup = ((ImageViewGroup) view.findViewById(R.id.imageviewgroup));
        imageGroup.setCapacity(8);
        // The hosting activity is cast to PickListener, so it must implement that interface.
        imageGroup.init(null, (PickListener)getActivity());
        imageGroup.refresh();
        fastInputGroup = ((FastInputViewGroup) view.findViewById(R.id.fast_input_container));
        detailInput = ((NoEmojiEditText) view.findViewById(R.id.coupon_detail_edit_moredesc));
        noticeInput = ((NoEmojiEditText) view.findViewById(R.id.coupon_detail_notice));
        // Runs after fastInputGroup is found, since it hands the list to that view.
        initFastInputs();
        submitButton = ((Button) view.findViewById(R.id.next));
        imagePicker.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public AdCoupon getCoupon()
    {
        // Each call builds a fresh coupon, so nothing from an earlier attempt carries over.
        AdCoupon coupon = new AdCoupon();
        coupon.name = titleInput.getText().toString();
        coupon.description = descInput.getText().toString();
        // The logo URL is set only when a local image was picked; otherwise validateCoupon asks
        // for a logo.
        if ((imagePicker.getLocalPath() != null) && (!TextUtils.isEmpty(imagePicker.getLocalPath().url)))
        {
            coupon.logoUrl = imagePicker.getLocalPath().url;
        }
        coupon.type = 4;
        String newPriceString = newPriceInput.getText().toString();
        String originPriceString = originPriceInput.getText().toString();
        // A price that is no number, such as a lone ".", is refused: there is no coupon.
        try
        {
            if (!TextUtils.isEmpty(newPriceString))
            {
                coupon.newPrice = Double.parseDouble(newPriceString);
            }
            if (!TextUtils.isEmpty(originPriceString))
            {
                coupon.originPrice = Double.parseDouble(originPriceString);
            }
        }
        catch (NumberFormatException e)
        {
            showMessage(R.string.coupon_input_check_price);
            return null;
        }

        // sortOrder records the consume type: 0 for in-store, and 1 otherwise, including when
        // neither is checked.
        if (instoreCheck.isChecked())
        {
            coupon.sortOrder = 0;
        }
        else
        {
            coupon.sortOrder = 1;
        }
        coupon.imageList = getImageList();
        coupon.album = getAlbumsUrl();
        coupon.moreDesc = detailInput.getText().toString();
        coupon.notice = noticeInput.getText().toString();
        // Selection is synced from the views first, so the loop sees the current checks.
        fastInputGroup.syncSelection();
        for (FastInputItem item : (List<FastInputItem>) fastInputGroup.getInputList())
        {
            if (item.isChecked())
            {
                // Each checked quick item is appended on its own bulleted line. For example,
                // notice "Bring ID" with item "No refunds" gives "Bring ID\r\n• No refunds".
                coupon.notice = (new StringBuilder(String.valueOf(coupon.notice)).append("\r\n• ").append(item.getDetail())
                        .toString());
            }
        }
        return coupon;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View v = inflater.inflate(R.layout.fragment_price_make, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
        case R.id.next:
            AdCoupon coupon = getCoupon();
            // getCoupon() builds the coupon (none for a price that is no number), then
            // validateCoupon() fills in the dates and day count before confirmation.
            if (coupon != null && validateCoupon(coupon) != null) {
                showConfirmDialog(coupon);
            }
            break;
        case R.id.coupon_logo:
            // With no pickListener, tapping the logo does nothing.
            if (pickListener != null)
            {
                pickListener.onImagePicked(imagePicker, new WideSize());
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void initServices()
    {
        super.initServices();
        // validateCoupon needs this for the daily rate, read from ObjectRegistry when services are
        // set up.
        creditService = ObjectRegistry.get(CreditConfig.class);
    }

    public List getImageList()
    {
        return imageGroup.getImageDataList();
    }

    public String getAlbumsUrl()
    {
        return imageGroup.getAlbumsUrls();
    }
}
