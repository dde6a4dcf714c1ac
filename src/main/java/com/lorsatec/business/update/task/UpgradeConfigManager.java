/*
 * Singleton that starts a version check with this app's version code and channel, and records the
 * user's choice about an offered version in UpgradeState. init must set the context first, since
 * every other method reads it.
 */
package com.lorsatec.business.update.task;

import android.content.Context;

import com.lorsatec.business.image.AppInfo;
import com.lorsatec.business.update.model.UpgradeState;
import com.lorsatec.business.update.model.UserOpRecord;
import com.lorsatec.business.update.model.VersionInfo;
import com.lorsatec.api.version.VersionCheckRequest;
import com.lorsatec.framework.util.Logger;

public class UpgradeConfigManager {
    private static UpgradeConfigManager instance = null;
    private Context context = null;
    /**
     * Set while a check is in flight. ConfigCallback clears it on success or error, and a new
     * fetchConfig replaces it without touching an earlier request.
     */
    VersionCheckRequest request = null;

    private UpgradeConfigManager() {
    }

    public synchronized static UpgradeConfigManager getInstance() {
        if (instance == null) {
            instance = new UpgradeConfigManager();
        }
        return instance;
    }

    public void init(Context context) {
        Logger.debug("UpgradeCfgMgr", "UpgradeCfgMgr init ...");
        this.context = context;
    }

    public void fetchConfig(final UpgradeCallback callback) {
        VersionCheckRequest req = new VersionCheckRequest(new ConfigCallback(this, callback));
        req.userMode = 1;
        req.version = String.valueOf(AppInfo.getVersionCode(context));
        req.channelType = AppInfo.getChannelType(context);
        req.channelId = AppInfo.getChannelId(context);
        request = req;
        req.execute();
    }

    public void saveUpgradeStatus(VersionInfo version) {
        UpgradeState state = new UpgradeState();
        state.version = version;
        state.userOp = new UserOpRecord();
        // Each record stores the version, an operation code and the current time; this method
        // always writes 2, while saveUpgradeStatusWith writes 4 or 3 depending on notify.
        state.userOp.opType = 2;
        state.userOp.timestamp = System.currentTimeMillis();
        UpgradeState.save(context, state);
    }

    public void saveUpgradeStatusWith(VersionInfo version, boolean notify) {
        UpgradeState state = new UpgradeState();
        state.version = version;
        state.userOp = new UserOpRecord();
        if (notify) {
            state.userOp.opType = 4;
        } else {
            state.userOp.opType = 3;
        }
        state.userOp.timestamp = System.currentTimeMillis();
        UpgradeState.save(context, state);
    }

    public void clearUpgradeRecord() {
        // Clears the record by saving null instead of a state.
        UpgradeState.save(context, null);
    }
}
