/*
 * Parses a body whose first four characters hold a big-endian integer and keeps it as a decimal
 * order id string.
 */
package com.lorsatec.business.net.response;

import com.lorsatec.business.tcp.protocol.ResultResponse;
import com.lorsatec.business.net.codec.ByteUtils;

import java.nio.charset.StandardCharsets;

public class ChecksumRsp extends ResultResponse {

	private String orderId;
	
	@Override
	public boolean parse(final String body) {
		try
		{
			// ISO-8859-1 maps chars 0 to 255 one-to-one to bytes, so chars with codes 0, 0, 1, 2
			// yield "258". A shorter body throws, and parse returns false.
			this.orderId = String.valueOf(ByteUtils.readInt(body.getBytes(StandardCharsets.ISO_8859_1), 0));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public String getOrderId()
	{
		return this.orderId;
	}

}
