/*
 * Receives the result of a connect attempt: either the IP address obtained or a timeout.
 */
package com.lorsatec.business.feature.wifi;

/**
 * 连接AP的结果回调。
 */
public interface ConnectCallback {
	void onTimeout();

	void onConnected(String ip);
}
