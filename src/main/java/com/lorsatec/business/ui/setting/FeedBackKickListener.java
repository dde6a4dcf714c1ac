/*
 * On a kick, builds one multi-line text from the server environment, the version name and code,
 * and the channel type and id, and shows it as a message on the feedback screen.
 */
package com.lorsatec.business.ui.setting;

import com.lorsatec.business.config.server.ServerConfig;
import com.lorsatec.business.ui.view.KickListener;
import com.lorsatec.business.image.AppInfo;

class FeedBackKickListener implements KickListener {
	
	final FeedBackActivity activity;
	
	FeedBackKickListener(FeedBackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onKick() {
		FeedBackActivity host = activity;
		activity.showMessage(String.format(
				"env:%s\nversion:(name:%s,code:%s)\nchannel(type:%s,id:%s)",
				ServerConfig.environment,
				AppInfo.getVersionName(host),
				Integer.valueOf(AppInfo.getVersionCode(host)),
				AppInfo.getChannelType(host),
				AppInfo.getChannelId(host)
		));
	}
}
