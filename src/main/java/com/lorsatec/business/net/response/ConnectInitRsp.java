/*
 * Parses a JSON body that must carry both "clientver" and "version" keys into two string fields.
 */
package com.lorsatec.business.net.response;

import com.lorsatec.business.tcp.protocol.ResultResponse;
import com.lorsatec.framework.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectInitRsp extends ResultResponse {

	private static final String TAG = ConnectInitRsp.class.getSimpleName();
	
	private String clientVer;
	private String version;
	
	@Override
	public boolean parse(final String body) {	
		try {
			JSONObject json = new JSONObject(body);
			// A missing key throws JSONException, which is logged and makes parse return false.
			// clientVer may already be set when only version is missing.
			clientVer = json.getString("clientver");
			version = json.getString("version");
		} catch (JSONException e) {
			Logger.d(TAG, "ConnectInitRsp parse occurs exception:" + e.getMessage());
			return false;
		}
		
		
		return true;
	}

}
