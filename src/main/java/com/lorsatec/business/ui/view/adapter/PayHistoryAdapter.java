/*
 * Lists paid orders as StoreOrderItemResult rows and groups them under a date header. The header
 * appears when a record's close day differs from the previous record's. A null record list counts
 * as empty. setRecords replaces the list and appendRecords adds a page to it, and each refreshes
 * the view. getView reads the previous record through getRecord, so the list order decides where
 * headers fall.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.R;
import com.lorsatec.business.pay.util.PayTextUtils;
import com.lorsatec.business.image.DateUtils;

import java.util.List;

public class PayHistoryAdapter extends BaseAdapter {

    private Context context;

    private List records;

    public PayHistoryAdapter(Context context, List records) {
        super();
        this.context = context;
        this.records = records;
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position; with three
     * records, positions -1 and 3 both give null.
     */
    public StoreOrderItemResult getRecord(int position) {
        StoreOrderItemResult record = null;
        if (null != records && position >= 0 && position < getCount()) {
            record = (StoreOrderItemResult) records.get(position);
        }
        return record;
    }

    public void setRecords(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored without a refresh. Items are added to the current list, so
     * that list must be non-null and modifiable.
     */
    public void appendRecords(List records) {
        if (null != records && records.size() > 0) {
            this.records.addAll(records);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null != records ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayHistoryHolder holder = null;
        if (null == convertView) {
            holder = new PayHistoryHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_pay_history, null);

            holder.dateGroup = convertView.findViewById(R.id.history_date_group);
            holder.dateText = (TextView) convertView.findViewById(R.id.history_date);
            holder.noText = (TextView) convertView.findViewById(R.id.history_no);
            holder.timeText = (TextView) convertView.findViewById(R.id.history_time);
            holder.userText = (TextView) convertView.findViewById(R.id.history_user);
            holder.clerkText = (TextView) convertView.findViewById(R.id.history_clerk);
            convertView.setTag(holder);
        } else {
            holder = (PayHistoryHolder) convertView.getTag();
        }

        StoreOrderItemResult record = this.getRecord(position);

        // The date header is shown only for the first record of each day
        if (position == 0) {
            holder.dateGroup.setVisibility(View.VISIBLE);
            holder.dateText.setText(DateUtils.format(DateUtils.parse(record.closeTime), "yyyy/MM/dd"));
        } else {
            // Both close times are reduced to yyyy/MM/dd text before comparing. Records at 09:15
            // and 18:40 on the same day therefore match, and the second row hides its header.
            String formatDate = DateUtils.format(DateUtils.parse(this.getRecord(position - 1).closeTime),
                    "yyyy/MM/dd");
            if (formatDate.equalsIgnoreCase(DateUtils.format(DateUtils.parse(record.closeTime), "yyyy/MM/dd"))) {
                holder.dateGroup.setVisibility(View.GONE);
                // The text is still updated while hidden, so the row's date stays in step with its
                // own record.
                holder.dateText.setText(DateUtils.format(DateUtils.parse(record.closeTime), "yyyy/MM/dd"));
            } else {
                holder.dateGroup.setVisibility(View.VISIBLE);
                holder.dateText.setText(DateUtils.format(DateUtils.parse(record.closeTime), "yyyy/MM/dd"));
            }
        }

        holder.noText.setText(PayTextUtils.prefixNo(record.status));
        // The same closeTime supplies both the day header and this HH:mm time.
        holder.timeText.setText(DateUtils.format(DateUtils.parse(record.closeTime), "HH:mm"));
        // User and clerk names pass through PayTextUtils before they are placed into the localized
        // format strings.
        holder.userText.setText(String.format(this.context.getString(R.string.pay_history_user_format),
                PayTextUtils.formatUserName(this.context, record.userName)));
        holder.clerkText.setText(String
                .format(this.context.getString(R.string.pay_history_clerk_format), PayTextUtils.formatClerkName(this.context,record.clerkName)));

        return convertView;
    }

}
