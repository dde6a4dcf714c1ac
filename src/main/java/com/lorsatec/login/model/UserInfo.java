/*
 * JsonNode subclass holding a user's id, account-state flags and point count. toString lists every
 * field, starts with a space and has no class-name prefix.
 */
package com.lorsatec.login.model;

import com.lorsatec.core.http.response.JsonNode;

public class UserInfo extends JsonNode{
	public String userId;
	
	public boolean locked;
	
	public boolean expired;
	
	public boolean disabled;
	
	public boolean loginCheck;
	
	public boolean emailChecked;
	
	public boolean phoneChecked;
	
	public int point;
	
	@Override
	public String toString() {
		return " userId=" + userId + " locked=" + locked + " expired=" + expired
				+ " disabled=" + disabled + " loginCheck=" + loginCheck
				+ " emailChecked=" + emailChecked + " phoneChecked="
				+ phoneChecked + " point=" + point;
	}
}
