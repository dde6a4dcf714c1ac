package com.lorsatec.business.feature.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * 扫描监听.
 * 
 */
public interface ScanListener {
	/**
	 * 扫描结果
	 * 
	 * @param results
	 *            列表
	 */
	void onScanResults(List<ScanResult> results);
}
