/*
 * Runs on the looper of the thread that constructed StoreWifiManager. It relays IpAddressPoller's
 * messages to the stored ConnectCallback, then calls release(), which stops the poller and clears
 * the callback so each attempt reports once.
 */
package com.lorsatec.business.feature.wifi;

import android.os.Handler;
import android.os.Message;

import com.lorsatec.framework.util.Logger;

class ConnectHandler extends Handler{
	final StoreWifiManager owner;

	ConnectHandler(StoreWifiManager owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		// Without a callback the message is dropped and release() is not called.
		if (owner.connectCallback == null) {
			return;
		}
		// 1: 连接成功, 2: 连接超时
		if (1 == msg.what) {
			Logger.info(StoreWifiManager.TAG, "Clinet connect to AP succeed");
			owner.connectCallback.onConnected((String) msg.obj);
		} else if (2 == msg.what) {
			Logger.info(StoreWifiManager.TAG, "Clinet connect to AP Time out");
			owner.connectCallback.onTimeout();
		}
		
		owner.release();
	}
}
