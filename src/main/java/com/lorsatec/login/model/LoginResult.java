/*
 * Login outcome filled by LoginRequest: the TOKEN as authKey, expiry, user id and phone; toString
 * appends them to the base text.
 */
package com.lorsatec.login.model;

import com.lorsatec.api.base.ApiResponse;

public class LoginResult extends ApiResponse{

	public String authKey;
	public long expiredTime;
	/** 用户编号 */
	public String userId;
	public String phone;
	
	@Override
	public String toString() {
		return super.toString() + " authkey=" + authKey + " expired=" + expiredTime
				+ " userid=" + userId + " phone=" + phone;
	}

}
