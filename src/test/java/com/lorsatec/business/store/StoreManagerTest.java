/*
 * Each test logs in through a fresh Bus and closes it afterwards. The test saves a changed address
 * and then reloads. It expects two messages with the same code: first the cached copy with the old
 * address, then the server's copy with the new one.
 */
package com.lorsatec.business.store;

import static org.junit.Assert.assertEquals;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {

	private Bus bus;
	private StoreService stores;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		stores = ObjectRegistry.get(StoreService.class);
		bus.logIn();
	}

	@After
	public void tearDown() {
		bus.close();
	}

	@Test
	public void theCachedStoreComesFirstThenTheServersOwn() {
		stores.loadCurrentStore();
		StoreInfoResult store = (StoreInfoResult) bus.await(536870913).obj;
		bus.got(0, 1000);
		// Clears what came before, so the awaits below start from the update.
		bus.messages.clear();
		// Kept before the edit, because store is the very object changed and saved next.
		String oldAddress = store.address;
		store.address = "上海市徐汇区新路2号";
		stores.updateStoreInfo(store);
		bus.await(536870925);

		stores.loadCurrentStore();
		assertEquals(oldAddress, ((StoreInfoResult) bus.await(536870913).obj).address);
		assertEquals("上海市徐汇区新路2号", ((StoreInfoResult) bus.await(536870913).obj).address);
	}
}
