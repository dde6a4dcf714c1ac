/*
 * Tests the store WiFi screen against WifiManager shadows. setUp opens the screen, waits for the
 * Bus message that brings the stored networks, and keeps the WifiManager so tests can set scan
 * results and the connection address. scan feeds three access points and broadcasts the results.
 * address sets the IP that the device reports. typePassword fills and submits the latest dialog. A
 * share or password change needs both a password and an address. The outcome is checked in the
 * list, and through a separate WifiConnections request in the stored data, with passwords and MACs
 * compared in encrypted form.
 */
package com.lorsatec.business.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsatec.business.R;
import com.lorsatec.encrypt.AESencryptor;
import com.lorsatec.store.WifiConnections;
import com.lorsatec.store.model.StoreWifiResult;
import com.lorsatec.store.model.Wifi;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;
import com.lorsatec.util.device.MacUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.util.Arrays;

/** The store's shared WiFi: list, scan and share, delete, change the password. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreWifiActivityTest.LegacyWifiManager.class)
public class StoreWifiActivityTest {

	/** A device that lets the app drop the current network (Android before 10 did; the app expects it). */
	@Implements(WifiManager.class)
	public static class LegacyWifiManager extends ShadowWifiManager {
		@Implementation
		protected boolean disconnect() {
			return true;
		}
	}

	/**
	 * BSSID of the first scanned network. In the delete test the first stored network is matched
	 * to it by encrypted MAC.
	 */
	private static final String LAKE_BSSID = "00:11:22:33:44:55";

	private Bus bus;
	private ActivityController<StoreWifiActivity> screen;
	private StoreWifiActivity activity;
	private WifiManager wifi;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		bus.logIn();
		Context app = RuntimeEnvironment.getApplication();
		screen = Robolectric.buildActivity(StoreWifiActivity.class, new Intent(app, StoreWifiActivity.class)).setup();
		activity = screen.get();
		// Waits for code 285212673, the same message the share test awaits after adding, so the
		// list is loaded before any test looks at it.
		bus.await(285212673);
		wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	@After
	public void tearDown() {
		// The controller is taken through pause and stop before destroy, the order Android itself
		// follows.
		screen.pause().stop().destroy();
		bus.close();
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.store_wifi_list);
	}

	private void scan() {
		// The result with an empty SSID is there to be dropped from the nearby list, which must
		// show only two networks.
		shadowOf(wifi).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("LakeCafe", LAKE_BSSID, "[WPA2-PSK-CCMP]", -50, 2412),
				ShadowScanResult.newInstance("", "00:11:22:33:44:56", "[ESS]", -60, 2412),
				ShadowScanResult.newInstance("Corner", "0A:1B:2C:3D:4E:5F", "[WPA2-PSK-CCMP]", -70, 2437)));
		// The broadcast plus idle lets the screen's receiver read the new results before the test
		// goes on.
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void address(String ip) throws Exception {
		// A fresh WifiInfo with only an InetAddress set. The share and password flows wait for
		// this address.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf(wifi).setConnectionInfo(info);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Dialog typePassword(String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.wifi_mod_password)).setText(password);
		click(dialog, R.id.dlg_btn_submit);
		return dialog;
	}

	/**
	 * Reads the stored networks through a separate WifiConnections request with wifiId 1001,
	 * blocking on replies.next. The check therefore does not rely on the screen's own copy.
	 */
	private StoreWifiResult storeWifi() throws InterruptedException {
		Replies replies = new Replies();
		WifiConnections request = new WifiConnections(replies);
		request.wifiId = "1001";
		request.execute();
		return replies.next();
	}

	@Test
	public void listsTheStoresWifi() {
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("LakeCafe", ((Wifi) list().getAdapter().getItem(0)).ssid);
	}

	@Test
	public void aScannedNetworkIsConnectedThenSharedWithItsPasswordAndMacEncrypted() throws Exception {
		// With no scan results yet, the first tap starts a scan and toasts wifi_scan_going. The
		// second tap, after scan, opens the nearby list.
		activity.findViewById(R.id.tv_action).performClick();
		assertEquals(activity.getString(R.string.wifi_scan_going), ShadowToast.getTextOfLatestToast());
		scan();
		activity.findViewById(R.id.tv_action).performClick();
		ListView nearby = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.wifi_nearby_list);
		assertEquals("unnamed networks are left out", 2, nearby.getAdapter().getCount());
		// Item 1 is Corner, since the unnamed result was dropped. The address is set after the
		// click and before the password.
		shadowOf(nearby).performItemClick(1);
		address("192.168.1.23");
		typePassword("corner-pass");
		// Code 285212675 reports the share, then 285212673 brings the refreshed list with Corner
		// appended at index 2. Its password must decrypt to what was typed, and its MAC must equal
		// Corner's BSSID encrypted by MacUtils.
		bus.await(285212675);
		assertEquals(activity.getString(R.string.wifi_add_succeed), ShadowToast.getTextOfLatestToast());
		bus.await(285212673);
		assertEquals(3, list().getAdapter().getCount());
		Wifi shared = (Wifi) list().getAdapter().getItem(2);
		assertEquals("Corner", shared.ssid);
		assertEquals("corner-pass", AESencryptor.decrypt(activity, shared.password));
		assertEquals(MacUtils.encryptMacAddress(activity, "0A:1B:2C:3D:4E:5F"), shared.mac);
	}

	@Test
	public void anEmptyPasswordOrNoAddressInTimeSharesNothing() throws Exception {
		scan();
		activity.findViewById(R.id.tv_action).performClick();
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.wifi_nearby_list)).performItemClick(1);
		// An empty password is refused with a toast. The non-empty one that follows is taken, but
		// no address is ever set here.
		typePassword("");
		assertEquals(activity.getString(R.string.wifi_passwrod_empty), ShadowToast.getTextOfLatestToast());
		typePassword("corner-pass");
		// Right after the submit the toast is unchanged, so the screen is still waiting rather
		// than failing at once.
		assertEquals("still waiting for an address", activity.getString(R.string.wifi_passwrod_empty),
				ShadowToast.getTextOfLatestToast());
		// got with 21000 ms shows that no share message arrives, and by the end of that wait the
		// wifi_local_failed toast must have replaced the earlier one.
		assertFalse(bus.got(285212675, 21000));
		assertEquals(activity.getString(R.string.wifi_local_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSharedNetworkIsMatchedByItsEncryptedMacAndDeleted() {
		scan();
		// Item 0 is LakeCafe, whose stored MAC matches the scanned BSSID once encrypted. The
		// dialog therefore shows its signal level and icon, and submitting deletes the network.
		shadowOf(list()).performItemClick(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.wifi_sign_level),
				((TextView) dialog.findViewById(R.id.wifi_sign_level)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.wifi_sign_icon).getVisibility());
		click(dialog, R.id.dlg_btn_submit);
		// After code 285212677 only LakeCafe-Guest remains.
		bus.await(285212677);
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("LakeCafe-Guest", ((Wifi) list().getAdapter().getItem(0)).ssid);
	}

	@Test
	public void thePasswordOfASharedNetworkIsChanged() throws Exception {
		scan();
		// Item 1 was not in the scan, so the dialog shows wifi_nearby_loast. Its cancel button
		// leads on to the password dialog that typePassword fills.
		shadowOf(list()).performItemClick(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.wifi_nearby_loast),
				((TextView) dialog.findViewById(R.id.wifi_sign_level)).getText().toString());
		click(dialog, R.id.dlg_btn_cancel);
		address("192.168.1.24");
		typePassword("guest-pass");
		// Code 285212679 reports the change, and the stored entry at index 1 must decrypt to the
		// new password.
		bus.await(285212679);
		assertEquals(activity.getString(R.string.wifi_modify_pwd_succedd), ShadowToast.getTextOfLatestToast());
		Wifi guest = (Wifi) storeWifi().wifiList.get(1);
		assertEquals("guest-pass", AESencryptor.decrypt(activity, guest.password));
	}
}
