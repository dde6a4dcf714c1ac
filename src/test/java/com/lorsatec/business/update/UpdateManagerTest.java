/*
 * Checks when UpdateController.checkUpdate offers an upgrade by watching the Bus for SHOW_UPGRADE.
 * chose rewrites the saved UpgradeState with a user choice and a timestamp a given number of hours
 * back. This lets the test create earlier decisions without waiting. The steps build on each
 * other, so their order matters.
 */
package com.lorsatec.business.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.update.model.UpgradeState;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background upgrade check and what the user chose before. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	private static final int SHOW_UPGRADE = -1879048091;

	private Bus bus;
	private UpdateController updates;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		updates = ObjectRegistry.get(UpdateController.class);
	}

	@After
	public void tearDown() {
		bus.close();
	}

	/**
	 * Loads, edits and saves the state, so the saved version stays and only opType and its
	 * timestamp change. For example, hoursAgo 25 gives a timestamp 90,000,000 ms before now.
	 */
	private void chose(int opType, long hoursAgo) {
		UpgradeState state = UpgradeState.loadUpgrade(RuntimeEnvironment.getApplication());
		state.userOp.opType = opType;
		state.userOp.timestamp = System.currentTimeMillis() - hoursAgo * 3600 * 1000;
		UpgradeState.save(RuntimeEnvironment.getApplication(), state);
	}

	@Test
	public void aNewerVersionIsOfferedUntilPutOffOrIgnored() {
		updates.checkUpdate();
		VersionInfo offered = (VersionInfo) bus.await(SHOW_UPGRADE).obj;
		// An offer must leave a pending task behind.
		assertNotNull(updates.takePendingTask());

		// Putting off the offer blocks the next check, with no message within 1.5 s. opType 2
		// dated 25 hours back lets the offer return, while opType 1 still blocks it at 48 hours.
		updates.postponeUpdate(offered);
		updates.checkUpdate();
		assertFalse("put off: not again within a day", bus.got(SHOW_UPGRADE, 1500));

		chose(2, 25);
		updates.checkUpdate();
		bus.await(SHOW_UPGRADE);

		chose(1, 48);
		updates.checkUpdate();
		assertFalse("ignored", bus.got(SHOW_UPGRADE, 1500));
	}
}
