/*
 * Keeps merchant points settings in shared preferences. fetchConfig sends a StorePropertyRequest
 * whose PointsConfigCallback hands a successful result to saveConfig. The getters read each key
 * back, with a built-in default when the key was never saved. The single instance is created
 * lazily and keeps the context set through setContext for all later reads and writes.
 */
package com.lorsatec.business.points.internal;

import android.content.Context;

import com.lorsatec.b.a.property.StorePropertyRequest;
import com.lorsatec.lib.api.property.model.PropertyConfig;

public class PointsConfig {

	private static PointsConfig instance = null;
	private Context context;
	
	private PointsConfig() {
		
	}
	
	public static synchronized PointsConfig getInstance() {
		if (instance == null) {
			instance = new PointsConfig();
		}
		return instance;
	}
	
	/**
	 * Writes the coupon and point fields only when they are positive, so a zero or negative value
	 * leaves the stored or default value in place. For example, a maxCouponSend of 0 keeps reading
	 * back as 100000. The point fields are cast because the prefs hold only int. owe_points has
	 * its own check below.
	 */
	void saveConfig(PropertyConfig propertyConfig) {
		if (propertyConfig.maxCouponSend > 0) {
			SystemPrefs.getInstance().putInt(context, "max_coupon_send", propertyConfig.maxCouponSend);
		}
		if (propertyConfig.minCouponSend > 0) {
			SystemPrefs.getInstance().putInt(context, "min_coupon_send", propertyConfig.minCouponSend);
		}
		if (propertyConfig.couponPoints > 0) {
			SystemPrefs.getInstance().putInt(context, "coupon_points", (int) propertyConfig.couponPoints);
		}
		if (propertyConfig.discountPoints > 0) {
			SystemPrefs.getInstance().putInt(context, "discount_points", (int) propertyConfig.discountPoints);
		}
		if (propertyConfig.salePoints > 0) {
			SystemPrefs.getInstance().putInt(context, "sale_points", (int) propertyConfig.salePoints);
		}
		if (propertyConfig.goldPoints > 0) {
			SystemPrefs.getInstance().putInt(context, "gold_points", propertyConfig.goldPoints);
		}
		
		if (propertyConfig.owePoints <= 0) {
			SystemPrefs.getInstance().putInt(context, "owe_points", propertyConfig.owePoints);
		}
	}
	
	/**
	 * Must be set before saveConfig or any getter, since SystemPrefs builds its preferences from
	 * this context on first use.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	// 取得商户的配置信息
	public void fetchConfig(PointsListener listener) {
		StorePropertyRequest request = new StorePropertyRequest(new PointsConfigCallback(this, listener));
		request.execute();
	}

	public int getMaxCouponSend() {
		return SystemPrefs.getInstance().getInt(context, "max_coupon_send", 100000);
	}

	public int getMinCouponSend() {
		return SystemPrefs.getInstance().getInt(context, "min_coupon_send", 1000);
	}

	public int getCouponPoints() {
		return SystemPrefs.getInstance().getInt(context, "coupon_points", 5);
	}

	public int getDiscountPoints() {
		return SystemPrefs.getInstance().getInt(context, "discount_points", 5);
	}

	public int getSalePoints() {
		return SystemPrefs.getInstance().getInt(context, "sale_points", 5);
	}

	public int getGoldPoints() {
		return SystemPrefs.getInstance().getInt(context, "gold_points", 100);
	}

	public int getOwePoints() {
		// Math.abs turns a stored negative value positive, so -500 reads back as 500.
		return Math.abs(SystemPrefs.getInstance().getInt(context, "owe_points", 10000));
	}
	
}
