/*
 * Holds one version's download details and converts them to and from a '#@#'-joined string of
 * seven fields in a fixed order.
 */
package com.lorsatec.business.update.model;

import android.content.Context;

import java.io.Serializable;

/**
 * 记录Version信息
 */
public class VersionInfo implements Serializable {
	public String versionCode;
	public String versionName;
	public String description;
	public String url;
	public long size;
	public String md5;
	public boolean forced;
	
	public VersionInfo() {
	}
	
	public VersionInfo(com.lorsatec.api.version.model.VersionInfo versionInfo) {
		// A null source leaves every field at its default.
		if(versionInfo != null) {
			this.versionCode = String.valueOf(versionInfo.versionName);
			this.versionName =String.valueOf(versionInfo.version);
			this.description = versionInfo.description;
			this.url = versionInfo.url;
			this.size = versionInfo.size;
			this.md5 = versionInfo.md5;
			this.forced = versionInfo.forceUpdate;
		}
	}

	public static VersionInfo parse(String data) {
		if (data == null || data.length() <= 0)
			return null;
		
		try {
			String[] parts = data.split("#@#");
			if(parts == null)
				return null;
			
			VersionInfo vi = new VersionInfo();
			// Missing parts or a non-numeric size throw, are caught and yield null.
			vi.versionCode = parts[0];
			vi.versionName = parts[1];
			vi.description = parts[2];
			vi.url = parts[3];
			vi.size = Long.parseLong(parts[4]);
			vi.md5 = parts[5];
			vi.forced = Boolean.parseBoolean(parts[6]);
			return vi;
		} catch(Exception ex) {
		}
		
		return null;
	}
	
	public static String serialize(VersionInfo vi) {
		if(vi == null)
			return null;
		
		StringBuilder sb = new StringBuilder();
		// Null string fields are appended as "null" and parse back as the text "null", not as
		// null.
		sb.append(vi.versionCode).append("#@#");
		sb.append(vi.versionName).append("#@#");
		sb.append(vi.description).append("#@#");
		sb.append(vi.url).append("#@#");
		sb.append(vi.size).append("#@#");
		sb.append(vi.md5).append("#@#");
		sb.append(vi.forced).append("#@#");
		
		return sb.toString();
	}
	
	public static boolean isApplicable(Context context, VersionInfo vi) {
		// Returns true for every input.
		return true; 
	}
	
	public static boolean isForced(VersionInfo vi) {
		if(vi == null)
			return false;
		
		return vi.forced;
	}
	
	public boolean isSameVersion(VersionInfo vi) {
		if(vi == null)
			return false;
		
		// Compares only versionName, ignoring case; a null argument gives false.
		return this.versionName.equalsIgnoreCase(vi.versionName);
	}
}
