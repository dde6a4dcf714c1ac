/*
 * Lists the vouchers used on one store order, taken from the order's usedVoucherList. getView
 * fills a cached PayVoucherViewHolder with logo, title, description, price, amount, validity text
 * and type icon, with bindPrice and bindAmount handling two of these. getVoucherCodes adds each
 * voucher's key in list order to a StringJoiner and returns its text. setItems swaps in another
 * list and redraws.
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
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.common.util.StringJoiner;
import com.lorsatec.business.R;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.pay.util.PayIconResolver;
import com.lorsatec.order.result.StoreOrderItemResult;
import com.lorsatec.order.result.VoucherInfo;

import java.util.List;

public class PayVoucherAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private DisplayImageOptions options = ImageLoaderConfig.createOptions(R.drawable.logo_default);

	/**
	 * A null order leaves items null, so getCount is 0 and getVoucherCodes returns the joiner's
	 * text with nothing added.
	 */
	public PayVoucherAdapter(Context context, StoreOrderItemResult entry) {
		this.context = context;
		if (entry != null) {
			items = entry.usedVoucherList;
		}
	}

	/**
	 * The price is shown through the price-sum string only when it is above zero. A price of 0
	 * hides the view, so a value left from a recycled row is not seen.
	 */
	private void bindPrice(PayVoucherViewHolder holder, VoucherInfo entry) {
		if (entry.price > 0) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(context.getResources().getString(R.string.check_order_price_sum,
					String.valueOf(entry.price)));
		} else {
			holder.price.setVisibility(View.GONE);
		}
	}

	/**
	 * The count is turned into text before being placed into the amount string resource.
	 */
	private void bindAmount(PayVoucherViewHolder holder, VoucherInfo entry) {
		holder.number.setText(String.format(
				context.getResources().getString(R.string.check_order_voucher_amount),
				String.valueOf(entry.num)));
	}

	/**
	 * Keys are added in list order; a null list adds none.
	 */
	public String getVoucherCodes() {
		StringJoiner sj = new StringJoiner();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				VoucherInfo item = (VoucherInfo) items.get(i);
				sj.add(item.key);
			}
		}
		return sj.toString();
	}

	@SuppressWarnings("rawtypes")
	public void setItems(List entries) {
		items = entries;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayVoucherViewHolder holder = null;
		if (convertView == null) {
			holder = new PayVoucherViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflating against parent without attaching lets the row root's layout params resolve
			// from the list, which then attaches the row itself.
			convertView = inflater.inflate(R.layout.adapter_pay_quan, parent, false);
			holder.logo = (ImageView) convertView.findViewById(R.id.quan_logo);
			holder.typeLogo = (ImageView) convertView.findViewById(R.id.quan_type_logo);
			holder.summary = (TextView) convertView.findViewById(R.id.quan_info_summary);
			holder.price = (TextView) convertView.findViewById(R.id.quan_price);
			holder.number = (TextView) convertView.findViewById(R.id.quan_info_number);
			holder.content = (TextView) convertView.findViewById(R.id.quan_info_content);
			holder.time = (TextView) convertView.findViewById(R.id.quan_info_time);
			convertView.setTag(holder);
		} else {
			holder = (PayVoucherViewHolder) convertView.getTag();
		}

		VoucherInfo itemResult = (VoucherInfo) items.get(position);
		// With no logo URL the default image is set, so a recycled row does not keep the previous
		// voucher's logo.
		if (!DateValidator.isEmpty(itemResult.logo)) {
			ImageLoaderConfig.display(itemResult.logo, holder.logo, options);
		} else {
			holder.logo.setImageResource(R.drawable.logo_default);
		}
		holder.summary.setText(itemResult.title);
		holder.content.setText(itemResult.desc);

		holder.time.setTextColor(context.getResources().getColor(R.color.orange));
		bindPrice(holder, itemResult);
		bindAmount(holder, itemResult);

		 // A non-zero constant or type 2 shows the long-term text. Otherwise effect and end are
		 // parsed in yyyy-MM-dd HH:mm:ss form, cut to yyyy-MM-dd and joined with ~. Any exception
		 // during that is caught and ignored, so the text keeps what it held.
		 if(itemResult.constant != 0 || itemResult.type == 2){
			 holder.time.setTextColor(context.getResources().getColor(R.color.orange));
			 holder.time.setText(context.getString(R.string.coupon_long_term));
		 }else{
			 try {
				 holder.time.setText(new StringBuilder().append(DateUtils.format(
				 DateUtils.parse(itemResult.effect,
				 "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
				 .append("~")
				 .append(DateUtils.format(
				 DateUtils.parse(itemResult.end,
				 "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")).toString());
			 } catch (Exception ex) {
			 }
		 }
		// The type icon comes from type and tag. The final argument 1 is the same one the ad
		// history rows pass.
		holder.typeLogo.setImageResource(PayIconResolver.getIconId(context,
				itemResult.type, itemResult.tag, 1));
		return convertView;
	}
}
