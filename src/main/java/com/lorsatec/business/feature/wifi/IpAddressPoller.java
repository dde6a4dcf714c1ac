/*
 * Background loop started by connectWifi that waits for the device to obtain an IP address. It
 * reports to StoreWifiManager's handler with message 1 and the address, or with message 2 on
 * timeout, then ends.
 */
package com.lorsatec.business.feature.wifi;

import android.os.Message;
import android.os.SystemClock;

class IpAddressPoller implements Runnable {
	private Thread thread;
	public boolean running;
	private long startTime;
	final StoreWifiManager owner;

	IpAddressPoller(StoreWifiManager owner) {
		this.owner = owner;
		this.running = false;
		this.startTime = 0L;
		this.thread = null;
	}

	public void start() {
		this.thread = new Thread(this, "GetIpAddress");
		this.running = true;
		this.startTime = System.currentTimeMillis();
		this.thread.start();
	}

	/**
	 * Only clears the flag, because the thread is not interrupted; the loop sees the change after
	 * its current sleep of up to one second.
	 */
	public void stop() {
		this.running = false;
		this.thread = null;
		this.startTime = 0L;
	}

	@Override
	public void run() {
		while (this.running) {
			// Checks about once per second, and an address is reported only once 3 s have passed.
			// If none appears by 20 s a timeout is sent. For example, an address obtained at 1.2 s
			// is reported on the first check after 3 s.
			if (!("0.0.0.0".equals(owner.getIpAddress())) && ((System.currentTimeMillis() - this.startTime) >= 3000)) {
				Message connectedMessage = owner.handler.obtainMessage();
				connectedMessage.what = 1;
				connectedMessage.obj = owner.getIpAddress();
				owner.handler.sendMessage(connectedMessage);
				break;
			} else if ((System.currentTimeMillis() - this.startTime) >= 20000) {
				Message timeoutMessage = owner.handler.obtainMessage();
				timeoutMessage.what = 2;
				owner.handler.sendMessage(timeoutMessage);
				break;
			} else {
				SystemClock.sleep(1000);
			}
		}
	}
}
