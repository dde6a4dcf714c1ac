/*
 * Returns a bare Intent carrying only the one extra; no action, component or flags are set.
 */
package com.lorsatec.business.util;

import android.content.Intent;

import java.io.Serializable;

/**
 * Builds an intent that carries one Serializable extra; callers add the target with setClass.
 */
public class IntentHelper {

	public static Intent createIntent(String key, Serializable value) {
		Intent intent = new Intent();
		intent.putExtra(key, value);
		return intent;
	}
}
