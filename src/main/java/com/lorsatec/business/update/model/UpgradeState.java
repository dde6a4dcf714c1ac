/*
 * Stores the last seen version and the user's response to it, both as '#@#'-joined strings in the
 * upgrade preferences file.
 */
package com.lorsatec.business.update.model;

import android.content.Context;

/**
 * Upgrade相关数据记录（上次的版本信息及用户操作）
 */
public class UpgradeState extends SharedPrefsBase {
	public VersionInfo version;
	public UserOpRecord userOp;

	public static UpgradeState loadUpgrade(Context context) {
		String sversion = getPreferences(context).getString("last_version",
				null);
		// Missing or unparsable entries become null fields; loadUpgrade never returns null.
		String suserOp = getPreferences(context).getString("last_userOpr", null);
		
		UpgradeState as = new UpgradeState();
		as.version = VersionInfo.parse(sversion);
		as.userOp = UserOpRecord.parse(suserOp);
		
		return as;
	}
	
	public static void save(Context context, UpgradeState as) {
		// Saving null writes empty strings, which load back as null version and null userOp.
		if(as == null) {
			getPreferences(context).edit().putString("last_version", "")
					.commit();
			getPreferences(context).edit().putString("last_userOpr", "")
				.commit();
			return;
		}
		
		String sversion = VersionInfo.serialize(as.version);
		String suserOp = UserOpRecord.serialize(as.userOp);
		getPreferences(context).edit().putString("last_version", sversion)
				.commit();
		getPreferences(context).edit().putString("last_userOpr", suserOp)
			.commit();
	}
}
