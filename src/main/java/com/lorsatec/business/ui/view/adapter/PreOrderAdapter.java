/*
 * Lists orders as StoreOrderItemResult rows. Each row shows the order number, creation time, user
 * name and voucher total, an optional online amount, an optional extra-info block and a nested
 * list of used vouchers. A null order list counts as empty. setOrders replaces the list,
 * appendOrders adds a page and removeOrder deletes by id, and each is followed by a refresh. Each
 * inflated row owns one PayVoucherAdapter, which later binds refill through setItems.
 */
package com.lorsatec.business.ui.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.business.R;
import com.lorsatec.business.pay.util.PayTextUtils;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.ui.view.LinearListView;

import java.util.Iterator;
import java.util.List;

public class PreOrderAdapter extends BaseAdapter{
    
    private Context context; 
    
    private List    orders;

    public PreOrderAdapter(Context context, List list) {
        this.context = context;
        this.orders  = list;
    }
    
    /**
     * Scans the whole list and removes through the iterator itself, which avoids
     * ConcurrentModificationException. Every order with a matching id is dropped, not just the
     * first. The view is refreshed even when nothing matched.
     */
    public void removeOrder(String orderId){
        if (this.orders != null){
            for(Iterator iterator = orders.iterator(); iterator.hasNext();){
                StoreOrderItemResult result = (StoreOrderItemResult)iterator.next();
                if (result.orderId.equals(orderId)){
                    iterator.remove();
                }
            }
        }
        this.notifyDataSetChanged();
    }
    
    public void setOrders(List list) {
        this.orders = list;
        this.notifyDataSetChanged();
    }
    
    /**
     * Null or empty pages cause no refresh. Items are appended to the current list, which must
     * then be non-null and modifiable.
     */
    public void appendOrders(List list) {
        if (null != list && list.size() > 0) {
            this.orders.addAll(list);
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        return null != orders ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.orders != null ? this.orders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreOrderHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pre_order, null);
            holder = new PreOrderHolder();
            holder.payNoText = (TextView) convertView.findViewById(R.id.order_pay_no);
            holder.payTimeText = (TextView) convertView.findViewById(R.id.order_pay_time);
            holder.payContentText = (TextView) convertView.findViewById(R.id.order_pay_content);

            holder.couponList = (LinearListView) convertView.findViewById(R.id.pre_order_coupon_list);

            holder.vouchersSumText = (TextView) convertView.findViewById(R.id.order_vouchers_sum);
            holder.onlineAmountView = convertView.findViewById(R.id.order_onlineamount_view);
            holder.onlineAmountText = (TextView) convertView.findViewById(R.id.order_onlineamount);

            holder.extraInfoView = convertView.findViewById(R.id.order_extra_info);
            holder.telNumberText = (TextView) convertView.findViewById(R.id.order_telnumber);
            holder.addressText = (TextView) convertView.findViewById(R.id.order_address);

            // Starts with no items; the binding below supplies each order's used vouchers.
            PayVoucherAdapter adapter = new PayVoucherAdapter(context, null);
            holder.couponList.setAdapter(adapter);
            convertView.setTag(holder);
        } else {
            holder = (PreOrderHolder) convertView.getTag();
        }

        StoreOrderItemResult item = (StoreOrderItemResult) this.orders.get(position);
        holder.payNoText.setText(PayTextUtils.formatNoSuffix(item.status));
        holder.payTimeText.setText(DateUtils.format(
                DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
        holder.payContentText.setText(item.userName);

        holder.vouchersSumText.setText(context.getResources().getString(R.string.check_order_vouchers,
                String.valueOf(item.voucherCount)));
        // A zero or negative online amount hides the block with INVISIBLE, so its space stays
        // reserved.
        if (item.onlineAmount > 0) {
            holder.onlineAmountView.setVisibility(View.VISIBLE);
            holder.onlineAmountText.setText(context.getResources().getString(R.string.check_order_price_sum,
                    String.valueOf(item.onlineAmount)));
        } else {
            holder.onlineAmountView.setVisibility(View.INVISIBLE);
        }

        // The extra block shows only when the voucher has a non-empty name; otherwise it is GONE
        // and its space collapses. The voucher's name and remark go into the telNumber and address
        // texts unchanged.
        if (item.voucher != null && !TextUtils.isEmpty(item.voucher.name)) {
            holder.extraInfoView.setVisibility(View.VISIBLE);
            holder.telNumberText.setText(item.voucher.name);
            holder.addressText.setText(item.voucher.remark);
        } else {
            holder.extraInfoView.setVisibility(View.GONE);
        }

        // Each bind replaces the nested list's items, so a recycled row never shows the previous
        // order's vouchers.
        PayVoucherAdapter adapter = (PayVoucherAdapter) holder.couponList.getAdapter();
        adapter.setItems(item.usedVoucherList);
        return convertView;
    }
}
