/*
 * Binds a list of ad history records to list rows, with one view holder per inflated row stored as
 * that row's tag. getView looks up a record through getEntry and draws its logo, type icon, name,
 * description and a time line. It then shows at most one of five tip bars, chosen by the record's
 * type, and fills that bar's counters. setItems replaces the list and addItems appends to the
 * current one; both call notifyDataSetChanged so the list redraws.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lorsatec.api.coupon.AdHistoryItem;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.R;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.pay.util.PayIconResolver;

import java.util.List;

public class AdHistoryAdapter extends BaseAdapter {
    private Context context;
    @SuppressWarnings("rawtypes")
    private List items;
    /**
     * Image options with the default logo as placeholder, built once and shared by every row's
     * logo load.
     */
    private DisplayImageOptions placeholderOptions = ImageLoaderConfig
            .createOptions(R.drawable.logo_default);

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it are seen on the
     * next redraw.
     */
    public AdHistoryAdapter(Context context, @SuppressWarnings("rawtypes") List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the record at position, or null when the list is null or position is outside
     * 0..getCount()-1. With three records, position 2 gives the third record and position 3 gives
     * null. getItem delegates here.
     */
    public AdHistoryItem getEntry(int position) {
        return (items != null) && (position >= 0) && (position < getCount()) ? (AdHistoryItem) items
                .get(position) : null;
    }

    @SuppressWarnings("rawtypes")
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list held now, so the constructor or setItems must have supplied a non-null,
     * modifiable list. A null or empty argument is ignored and causes no redraw.
     */
    @SuppressWarnings("rawtypes")
    public void addItems(List items) {
        if ((items != null) && (items.size() > 0)) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdHistoryViewHolder holder = null;
        // A new row is inflated only when the list offers no recycled view. All child lookups are
        // done once here and kept in the holder that becomes the row's tag.
        if (convertView == null) {
            holder = new AdHistoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_ad_history, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.quan_logo);
            holder.typeLogo = (ImageView) convertView
                    .findViewById(R.id.quan_type_logo);
            holder.summary = (TextView) convertView
                    .findViewById(R.id.quan_info_summary);
            holder.content = (TextView) convertView
                    .findViewById(R.id.quan_info_content);
            holder.time = (TextView) convertView
                    .findViewById(R.id.quan_info_time);
            holder.couponTip = convertView
                    .findViewById(R.id.tip_bar_coupon);
            holder.draftTip = convertView
                    .findViewById(R.id.tip_bar_coupon_draft);
            holder.vipTip = convertView
                    .findViewById(R.id.tip_bar_vip);
            holder.discountTip = convertView
                    .findViewById(R.id.tip_bar_discount);
            holder.saleTip = convertView
                    .findViewById(R.id.tip_bar_sale);
            holder.couponSendCount = (TextView) convertView
                    .findViewById(R.id.coupon_send_count);
            holder.couponRecvCount = (TextView) convertView
                    .findViewById(R.id.coupon_recv_count);
            holder.couponPurchaseCount = (TextView) convertView
                    .findViewById(R.id.coupon_purchase_count);
            holder.vipPurchaseCount = (TextView) convertView
                    .findViewById(R.id.vip_purchase_count);
            holder.discountSendCount = (TextView) convertView
                    .findViewById(R.id.discount_send_count);
            holder.discountPurchaseCount = (TextView) convertView
                    .findViewById(R.id.discount_purchase_count);
            holder.salePurchaseCount = (TextView) convertView
                    .findViewById(R.id.sale_purchase_count);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back its holder through the tag, so every view set below must
            // be reset for each record or it keeps the previous record's state.
            holder = (AdHistoryViewHolder) convertView.getTag();
        }

        AdHistoryItem entry = getEntry(position);
        // The logo is reset to the default first, so a recycled row does not keep the last
        // record's image, including when this record has no logo.
        holder.logo.setImageResource(R.drawable.logo_default);
        if (!DateValidator.isEmpty(entry.logo)) {
            ImageLoaderConfig.display(entry.logo, holder.logo,
                    placeholderOptions);
        }
        holder.typeLogo.setImageResource(PayIconResolver.getIconId(context,
                entry.type, entry.tag, 1));
        holder.summary.setText(entry.name);
        holder.content.setText(entry.description);
        // The color is reset to light gray on every bind because types 2 and 3 switch it to
        // orange. Without the reset, a recycled orange row would keep that color for other types.
        holder.time.setTextColor(context.getResources().getColor(R.color.gray_light));
        // Types 2 and 3 show fixed resource text instead of a date range. For type 3, that text is
        // the discount string filled with effectiveDays.
        if (entry.type == 2) {
            holder.time.setTextColor(context.getResources().getColor(R.color.orange));
            holder.time.setText(context.getString(R.string.ad_history_time_vip));
        } else if (entry.type == 3) {
            holder.time.setTextColor(context.getResources().getColor(R.color.orange));
            holder.time.setText(String.format(context.getString(R.string.ad_history_time_discount, entry.effectiveDays)));
        } else {
            // Other types show effectiveTime and endTime joined by ~. Each is parsed with the
            // yyyy-MM-dd HH:mm:ss pattern and cut to yyyy-MM-dd. Any exception during this is
            // caught and ignored, so the time text then keeps whatever it held before.
            try {
                holder.time.setText(new StringBuilder().append(
                        DateUtils.format(DateUtils.parse(entry.effectiveTime,
                                "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")).append(
                        "~")
                        .append(DateUtils.format(DateUtils.parse(entry.endTime,
                                "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
                        .toString());
            } catch (Exception e) {
            }
        }

        // All five tip bars are hidden first and then at most one is shown, so a recycled row
        // keeps no bar from its previous record. Type values other than 1 to 4 show none.
        holder.couponTip.setVisibility(View.GONE);
        holder.draftTip.setVisibility(View.GONE);
        holder.vipTip.setVisibility(View.GONE);
        holder.discountTip.setVisibility(View.GONE);
        holder.saleTip.setVisibility(View.GONE);
        if (entry.type == 1) {
            // For type 1, a status equal to DRAFT in any letter case shows only the draft bar,
            // with no counters. Any other status shows the coupon bar with sent, recovered and
            // purchased counts.
            if (entry.status.equalsIgnoreCase("DRAFT")) {
                holder.draftTip.setVisibility(View.VISIBLE);
            } else {
                holder.couponTip.setVisibility(View.VISIBLE);
                // Counts are turned into text with String.valueOf, because an int passed straight
                // to setText would be taken as a string resource id.
                holder.couponSendCount.setText(String.valueOf(entry.sendNum));
                holder.couponRecvCount.setText(String.valueOf(entry.recoveryNum));
                holder.couponPurchaseCount.setText(String.valueOf(entry.purchasedNum));
            }
        } else if (entry.type == 2) {
            holder.vipTip.setVisibility(View.VISIBLE);
            holder.vipPurchaseCount.setText(String.valueOf(entry.purchasedNum));
        } else if (entry.type == 3) {
            holder.discountTip.setVisibility(View.VISIBLE);
            holder.discountSendCount.setText(String.valueOf(entry.sendNum));
            holder.discountPurchaseCount.setText(String.valueOf(entry.purchasedNum));
        } else if (entry.type == 4) {
            holder.saleTip.setVisibility(View.VISIBLE);
            holder.salePurchaseCount.setText(String.valueOf(entry.purchasedNum));
        }
        return convertView;
    }
}
