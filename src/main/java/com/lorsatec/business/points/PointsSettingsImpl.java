/*
 * Exposes the merchant points settings through CreditConfig by delegating every getter to the
 * PointsConfig singleton, which reads them from the shared "system" preferences. The constructor
 * hands its context to PointsConfig, and the getters and reset need that context.
 */
package com.lorsatec.business.points;

import android.content.Context;

import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.business.points.internal.PointsConfig;

public class PointsSettingsImpl extends MessageSender implements CreditConfig {

	public PointsSettingsImpl(Context context) {
		super(context);
		PointsConfig.getInstance().setContext(context);
	}
	
	@Override
	public void reset() {
		// Passes a null listener, so the outcome is not reported. New values reach the getters
		// only once PointsConfigCallback saves them; until then they return the stored or default
		// values.
		PointsConfig.getInstance().fetchConfig(null);
	}

	@Override
	public int getMaxCount() {
		return PointsConfig.getInstance().getMaxCouponSend();
	}

	@Override
	public int getMinCount() {
		return PointsConfig.getInstance().getMinCouponSend();
	}

	@Override
	public int getPointsPerCoupon() {
		return PointsConfig.getInstance().getCouponPoints();
	}

	@Override
	public int getRebateCredit() {
		return PointsConfig.getInstance().getDiscountPoints();
	}

	@Override
	public int getDailyCost() {
		return PointsConfig.getInstance().getSalePoints();
	}

	@Override
	public int getPointsPerGold() {
		return PointsConfig.getInstance().getGoldPoints();
	}

	@Override
	public int getBonus() {
		return PointsConfig.getInstance().getOwePoints();
	}

}
