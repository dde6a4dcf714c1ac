/*
 * SMS call result carrying an exist flag after the base response fields.
 */
package com.lorsatec.api.sms.result;

import com.lorsatec.api.base.ApiResponse;

public class SmsResult extends ApiResponse {
	public boolean exist;
	@Override
	public String toString() {
		return super.toString() + " exist=" + exist;
	}
}
