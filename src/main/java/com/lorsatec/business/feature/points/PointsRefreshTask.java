/*
 * Runnable that asks the registered UpdateController to check for an update; if the registry holds
 * none, running it does nothing.
 */
package com.lorsatec.business.feature.points;

import com.lorsatec.business.update.UpdateController;
import com.lorsatec.app.core.ObjectRegistry;

class PointsRefreshTask implements Runnable {
	final AssetsCache owner;

	PointsRefreshTask(AssetsCache owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UpdateController controller = ObjectRegistry.get(UpdateController.class);

		if (controller != null) {
			controller.checkUpdate();
		}
	}
}
