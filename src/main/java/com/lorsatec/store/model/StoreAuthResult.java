/*
 * Store login result holding the auth key and its expiry, the user and store ids, the user's role
 * in that store and the tiny-store flag.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;

public class StoreAuthResult extends ApiResponse{
	public String storeId; 
	public String authKey;
	public String userId;
	public long expired;
	public int role;			// 用户在该店铺的权限
	public boolean tinyStore;	// isTinyStore
	
	@Override
	public String toString() {
		// The printed labels (authkey, userid, storeid, userRole, isTinyStore) differ from the
		// field names.
		return "StoreAuthResult [authkey=" + authKey + ", expired=" + expired + ", userid=" + userId 
				+ ", storeid=" + storeId + ", userRole=" + role 
				+ ", isTinyStore=" + tinyStore + "]";
	}
}
