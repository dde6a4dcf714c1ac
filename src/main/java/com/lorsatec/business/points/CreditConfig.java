/*
 * Getters for the store's points numbers, all as int, plus reset(); the interface also extends
 * Listener.
 */
package com.lorsatec.business.points;

import com.lorsatec.app.messaging.Listener;

/**
 * The store's points rules (the "system" preferences, refreshed from the server after login).
 */
public interface CreditConfig extends Listener {
	// 重新取得积分配置
	void reset();

	int getMaxCount();

	int getMinCount();

	int getPointsPerCoupon();

	// points per gold
	int getPointsPerGold();

	// allowed overdraft
	int getBonus();

	// price coupon, per effective day
	int getDailyCost();

	// per rebate on a confirmed order
	int getRebateCredit();
}
