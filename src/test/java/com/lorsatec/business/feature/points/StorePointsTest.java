/*
 * After logging in through Bus, the test sets the store's points and gold in IntentExtras. It then
 * checks that StorePoints.canAfford accepts exactly the computed limit and nothing above it.
 */
package com.lorsatec.business.feature.points;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorePointsTest {

	@Test
	public void pointsGoldAtItsRateAndTheBonusPayUpToTheLimitAndNoFurther() {
		Replies.useStandIns();
		Bus bus = new Bus();
		bus.logIn();
		bus.got(0, 1000);
		bus.close();
		CreditConfig config = ObjectRegistry.get(CreditConfig.class);
		assertTrue(config.getPointsPerGold() > 0);
		IntentExtras.put("store_point", 100);
		IntentExtras.put("store_gold", 2.5f);
		// E.g. with 10 points per gold and a bonus of 5: 100 + 25 = 125, plus 5 gives 130, so 130
		// passes and 131 fails; the float part is cut off before the bonus is added.
		int limit = (int) (100 + 2.5f * config.getPointsPerGold()) + config.getBonus();
		assertTrue(StorePoints.canAfford(limit));
		assertFalse(StorePoints.canAfford(limit + 1));
	}
}
