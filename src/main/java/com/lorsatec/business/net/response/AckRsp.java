/*
 * Response whose parse accepts any body, so parsing always succeeds.
 */
package com.lorsatec.business.net.response;

import com.lorsatec.business.tcp.protocol.ResultResponse;

public class AckRsp extends ResultResponse {

	@Override
	public boolean parse(String body) {
		return true;
	}
	
}
