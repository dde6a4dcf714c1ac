/*
 * Click listener that opens the promotion history screen, using the AdActivity it holds as the
 * Intent's context.
 */
package com.lorsatec.business.ui.ad;

import android.content.Intent;
import android.view.View;

class AdHistoryOpener implements View.OnClickListener {

	final AdActivity activity;

	AdHistoryOpener(AdActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AdHistoryActivity.class));
	}
}
