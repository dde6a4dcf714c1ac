/*
 * Reads the store's points and gold from IntentExtras and checks whether a cost fits within points
 * plus gold converted through CreditConfig plus a configured bonus.
 */
package com.lorsatec.business.feature.points;

import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.ObjectRegistry;

/**
 * 积分管理.
 * 
 */
public class StorePoints {
	private static CreditConfig config = ObjectRegistry.get(CreditConfig.class);

	public static int getStorePoints() {
		return IntentExtras.getInt("store_point");
	}
	/**
	 * 查看积分是否足够.
	 * @param points 需要的积分
	 * @return true:够 false:不够
	 */
	public static boolean canAfford(int points) {
		// Gold is a float, so the sum is computed in floating point. For example, 100 points, 2.5
		// gold at 10 points per gold and a bonus of 5 give 130, so a cost of 130 passes and 131
		// fails.
		return points <= getStorePoints() + getStoreGold() * config.getPointsPerGold() + config.getBonus();
	}
	/**
	 * 查看金币数量.
	 * return 获取可用的金币数量
	 */
	public static float getStoreGold() {
		return IntentExtras.getFloat("store_gold");
	}
}
