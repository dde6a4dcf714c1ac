/*
 * Gives every upgrade record the same private SharedPreferences file, "upgrade", so their keys
 * share one namespace.
 */
package com.lorsatec.business.update.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Upgrade相关数据记录的SharedPreferences基类
 */
public class SharedPrefsBase {
	protected static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
	}
}
