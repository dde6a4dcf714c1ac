/*
 * Implements StoreWifiApi in two halves. Server requests (add, fetch, delete, change password) are
 * built as request objects whose callbacks report back through postMessage from MessageSender. On
 * the device, startScan registers a ScanReceiver for the scan-results broadcast before starting
 * the scan. connectWifi replaces any saved configuration for the SSID, then enables and
 * reconnects; IpAddressPoller then polls getIpAddress and messages the ConnectHandler, which calls
 * the ConnectCallback and then release(). The helpers share the package-private fields handler,
 * wifiManager, scanReceiver and connectCallback, so connectCallback must be set before the poller
 * starts.
 */
package com.lorsatec.business.feature.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.lorsatec.app.messaging.MessageSender;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.encrypt.AESencryptor;
import com.lorsatec.store.WifiAdd;
import com.lorsatec.store.WifiConnections;
import com.lorsatec.store.WifiPasswordUpdate;
import com.lorsatec.store.WifiRemove;
import com.lorsatec.store.model.Wifi;
import com.lorsatec.util.device.MacUtils;

import java.util.Iterator;
import java.util.List;

public class StoreWifiManager extends MessageSender implements StoreWifiApi {
	/**
	 * Non-null only while a connect attempt is being polled; release() sets it back to null.
	 */
	private IpAddressPoller ipPoller;
	private final Context context2;
	final WifiManager wifiManager;
	BroadcastReceiver scanReceiver;
	ConnectCallback connectCallback;
	/**
	 * Log tag shared by every helper class in this package.
	 */
	static final String TAG = StoreWifiManager.class.getSimpleName();

	/**
	 * Created during construction, so it is bound to the looper of the constructing thread, and
	 * the poller's messages are handled there.
	 */
	Handler handler = new ConnectHandler(this);

	public StoreWifiManager(Context context) {
		super(context);
		this.context2 = context;
		this.wifiManager = ((WifiManager) this.context2.getSystemService("wifi"));
	}

	private String toIpString(int ipAddress) {
		StringBuilder builder = new StringBuilder().append(ipAddress & 0xFF).append(".");
		// Shift binds tighter than &, so this is (ipAddress >> 8) & 0xFF; the mask also removes
		// sign extension when the top byte is 128 or more.
		int second = 0xFF & ipAddress >> 8;
		int third = 0xFF & ipAddress >> 16;
		int fourth = 0xFF & ipAddress >> 24;
		return builder.append(second).append(".").append(third).append(".").append(fourth).toString();
	}

	boolean unregisterScanReceiver(BroadcastReceiver scanReceiver) {
		boolean unregistered = true;
		try {
			this.context2.unregisterReceiver(scanReceiver);
		} catch (IllegalArgumentException e) {
			unregistered = false;
			Logger.debug(TAG, "Trying to unregister a receiver that isn't registered.");
		}
		return unregistered;
	}

	private WifiConfiguration findConfiguration(String ssid) {
		// A null or empty ssid is rejected here before the lookup.
		if (TextUtils.isEmpty(ssid)) {
			throw new NullPointerException("ssid is null");
		}

		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		if ((list != null) && (list.size() > 0)) {
			Iterator<WifiConfiguration> iterator = list.iterator();
			while (iterator.hasNext()) {
				WifiConfiguration wifiConfiguration = iterator.next();
				// Saved configurations hold the SSID in double quotes, so the plain ssid is quoted
				// before comparing; the first match wins.
				if (("\"" + ssid + "\"").equals(wifiConfiguration.SSID)) {
					return wifiConfiguration;
				}
			}
		}

		return null;
	}

	private WifiConfiguration buildConfiguration(Wifi wifi) {
		WifiConfiguration wifiConfiguration = new WifiConfiguration();
		wifiConfiguration.SSID = WifiUtils.quote(wifi.ssid);
		// The encType values 0 to 2 match WifiUtils.securityType. Any other value, such as 3,
		// leaves only the SSID set.
		switch (wifi.encType) {
		case 0: // 无密码
			wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		case 1:// WEP加密
			wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

			if (wifi.password != null && wifi.password.length() != 0) {

				int keyLength = wifi.password.length();
				// Hex keys of 10, 26 or 58 digits are stored raw, and any other key is quoted as
				// ASCII text. For example, "1234567890" stays raw and "abcde" becomes "\"abcde\"".
				if (!((keyLength == 10 || keyLength == 26 || keyLength == 58) && wifi.password.matches("[0-9A-Fa-f]*"))) {
					wifiConfiguration.wepKeys[0] = '"' + wifi.password + '"';
				} else {
					wifiConfiguration.wepKeys[0] = wifi.password;
				}

			}
			break;
		case 2: // WPA加密
			wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			if (wifi.password != null && wifi.password.length() != 0) {
				// A 64-digit hex value is used as the raw PSK, and anything else is quoted as a
				// passphrase.
				if (wifi.password.matches("[0-9A-Fa-f]{64}")) {
					wifiConfiguration.preSharedKey = wifi.password;
				} else {
					wifiConfiguration.preSharedKey = '"' + wifi.password + '"';
				}
			}
			break;
		default:
			break;
		}

		return wifiConfiguration;
	}

	@Override
	public void cancelScan() {
		Logger.info(TAG, "cancel scan the AP");
		if (scanReceiver != null) {
			unregisterScanReceiver(scanReceiver);
		}
	}

	@Override
	public void startScan(int timeoutMillis, ScanListener listener) {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}

		scanReceiver = new ScanReceiver(this, listener);

		// The receiver is registered before the scan starts, so a fast result broadcast is not
		// missed.
		context2.registerReceiver(scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));

		Logger.info(TAG, "scan wifi begins");

		wifiManager.startScan();
	}

	@Override
	public void addWifi(Wifi wifi) {
		Logger.info(TAG, "Add Store Wifi, wifi:" + wifi);
		if (wifi == null) {
			throw new IllegalArgumentException("wifi is empty");
		}

		WifiAdd add = new WifiAdd(new AddWifiCallback(this));
		add.storeId = wifi.storeId;
		add.ssid = wifi.ssid;
		// The password and MAC are encrypted before they are put into the request.
		add.passwd = AESencryptor.encrypt(context, wifi.password);
		add.mac = MacUtils.encryptMacAddress(context, wifi.mac);
		add.signLevel = wifi.signLevel;
		add.encType = wifi.encType;

		add.execute();
	}

	@Override
	public void connectWifi(Wifi wifi, ConnectCallback callback) {
		// Set first because the handler reads it when the poller reports; if the throw below
		// happens, it stays set and no poller is started.
		connectCallback = callback;
		WifiConfiguration wifiConfig = findConfiguration(wifi.ssid);
		// An existing saved network with the same SSID is removed so the new credentials take
		// effect.
		if (wifiConfig != null) {
			wifiManager.removeNetwork(wifiConfig.networkId);
		}

		wifiConfig = buildConfiguration(wifi);
		int wcgID = wifiManager.addNetwork(wifiConfig);
		boolean disconnect = wifiManager.disconnect();
		// addNetwork returns -1 on failure.
		if (wcgID == -1 || !disconnect) {
			throw new IllegalStateException("Add network error.");
		}

		Logger.info(TAG, "disconnect -> " + disconnect);
		// Passing true disables the other saved networks so the device joins this one.
		boolean enabled = wifiManager.enableNetwork(wcgID, true);
		Logger.info(TAG, "enableNetwork -> " + enabled);
		boolean reconnect = wifiManager.reconnect();
		Logger.info(TAG, "reconnect -> " + reconnect);

		// If a poller is already running it keeps going with its original start time; only the
		// callback is replaced.
		if (ipPoller == null) {
			ipPoller = new IpAddressPoller(this);
			ipPoller.start();
		}
	}

	@Override
	public void getStoreWifi(String storeId) {
		Logger.info(TAG, "Get Store Wifi, storeId:" + storeId);
		if (TextUtils.isEmpty(storeId)) {
			throw new IllegalArgumentException("storeId is empty");
		}

		WifiConnections wifiConnections = new WifiConnections(new StoreInfoCallback(this));
		wifiConnections.wifiId = storeId;

		wifiConnections.execute();
	}

	/**
	 * Called by ConnectHandler after it delivers a result.
	 */
	public void release() {
		if (ipPoller != null) {
			ipPoller.stop();
			ipPoller = null;
		}
		if (connectCallback != null) {
			connectCallback = null;
		}
	}

	@Override
	public void deleteWifi(Wifi wifi) {
		Logger.info(TAG, "Delete Store Wifi, wifi:" + wifi);
		if (wifi == null) {
			throw new IllegalArgumentException("wifi is empty");
		}

		WifiRemove remove = new WifiRemove(new DeleteWifiCallback(this, wifi));
		remove.id = wifi.wifiId;
		remove.execute();
	}

	public String getIpAddress() {
		return toIpString(wifiManager.getConnectionInfo().getIpAddress());
	}
	
	/**
	 * 修改店铺Wifi密码.
	 */
	@Override
	public void modifyPassword(Wifi wifi) {
		Logger.info(TAG, "Modify Wifi Password, wifi:" + wifi);
		if (wifi == null) {
			throw new IllegalArgumentException("wifi is empty");
		}

		WifiPasswordUpdate modifyPass = new WifiPasswordUpdate(new ModifyPasswordCallback(this, wifi));
		modifyPass.id = wifi.wifiId;
		// The new password is encrypted before sending, the same way addWifi does it.
		modifyPass.passwd = AESencryptor.encrypt(context, wifi.password);
		modifyPass.execute();
	}
}
