/*
 * Maps the SMS code reply onto owner messages: an OK reply sends the success code empty, a
 * rejected reply posts the failure code with the SmsResult, and a network error sends that failure
 * code with no payload.
 */
package com.lorsatec.business.store.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.sms.result.SmsResult;
import com.lorsatec.framework.net.http.RequestInfo;

class SendCodeCallback implements RequestCallback<SmsResult> {
	final StoreLoginImpl owner;

	SendCodeCallback(StoreLoginImpl storeLoginImpl) {
		owner = storeLoginImpl;
	}

	@Override
	public void onResponse(RequestInfo result, SmsResult response) {
		if (result == RequestInfo.SUCCESS) {
			if (response.isOk()) {
				owner.sendEmpty(268435459);
			} else {
				owner.postMessage(268435460, response);
			}
		} else if (result == RequestInfo.ERROR) {
			owner.sendEmpty(268435460);
		}
	}
}
