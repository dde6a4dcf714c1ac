/*
 * Receives the outcome code and any newer version from a version check.
 */
package com.lorsatec.business.update.task;

import com.lorsatec.business.update.model.VersionInfo;

public interface UpgradeCallback {
    public abstract void onUpgradeResult(int status, VersionInfo version);
}
