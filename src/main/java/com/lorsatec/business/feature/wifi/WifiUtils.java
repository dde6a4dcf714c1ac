/*
 * Maps a scan result's capabilities text to the encryption codes 0 to 3 that buildConfiguration
 * switches on, and quotes SSIDs the way WifiConfiguration expects.
 */
package com.lorsatec.business.feature.wifi;

import android.net.wifi.ScanResult;

public class WifiUtils {
	private static final int WIFICIPHER_NOPASS = 0;
	private static final int WIFICIPHER_WEP = 1;
	private static final int WIFICIPHER_WPA = 2;
	private static final int WIFICIPHER_WPA_ENT = 3;

	public static int securityType(ScanResult scanResult) {
		String auth = scanResult.capabilities;
		// Checks run in order WEP, PSK, EAP. So "[WPA2-PSK-CCMP][WPA2-EAP-CCMP]" gives 2, and
		// "[ESS]" gives 0.
		if (auth.contains("WEP")) {
			return WIFICIPHER_WEP;
		} else if (auth.contains("PSK")) {
			return WIFICIPHER_WPA;
		} else if (auth.contains("EAP")) {
			return WIFICIPHER_WPA_ENT;
		} else {
			return WIFICIPHER_NOPASS;
		}
	}

	/**
	 * Wrap double quotes around string.
	 * 
	 * @param string
	 *            The input string.
	 * @return Quoted string.
	 */
	public static String quote(String string) {
		// A null input yields the quoted text "null".
		return "\"" + string + "\"";
	}
}
