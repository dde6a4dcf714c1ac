package com.lorsatec.business.net.response;

import com.lorsatec.business.tcp.protocol.ResultResponse;
import com.lorsatec.business.net.codec.ByteUtils;

import java.nio.charset.StandardCharsets;

public class DigestRsp extends ResultResponse {

	private String orderId;
	
	@Override
	public boolean parse(final String body) {
		
		try
		{
			// A body shorter than four bytes throws inside the try and leaves orderId null; parse
			// then returns false.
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
