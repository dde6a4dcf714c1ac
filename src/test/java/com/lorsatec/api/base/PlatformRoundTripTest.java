package com.lorsatec.api.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.b.a.clerk.ClerkAddRequest;
import com.lorsatec.b.a.clerk.ClerkListRequest;
import com.lorsatec.b.a.voucher.VoucherImageUploadRequest;
import com.lorsatec.framework.net.http.RequestInfo;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.model.items.ItemList;
import com.lorsatec.model.url.UrlInfo;
import com.lorsatec.store.StoreLogin;
import com.lorsatec.stubs.StandIns;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The app's own requests against the platform stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlatformRoundTripTest {

	private final Replies replies = new Replies();

	@Before
	public void logIn() throws Exception {
		Replies.useStandIns();
		StoreLogin login = new StoreLogin(replies);
		login.username = "13800000000";
		login.password = "123456";
		login.storeId = "1001";
		login.send();
		assertTrue(replies.next().isOk());
		IntentExtras.put("USER_ACCOUNT", "13800000000");
		IntentExtras.put("USER_PASSWORD", "123456");
	}

	private ItemList clerks() throws Exception {
		new ClerkListRequest(replies).execute();
		ItemList list = replies.next();
		assertTrue(list.isOk());
		return list;
	}

	private static boolean listed(ItemList list, String phone) {
		for (Object clerk : list.items) {
			if (phone.equals(((Employee) clerk).telphoneNumber)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void loginKeepsTheTokenAndAWrongPasswordIsRefused() throws Exception {
		assertFalse(IntentExtras.getString("USER_TOKEN").isEmpty());
		assertEquals("1001", IntentExtras.getString("STORE_ID"));

		StoreLogin login = new StoreLogin(replies);
		login.username = "13800000000";
		login.password = "wrong";
		login.send();
		ApiResponse refused = replies.next();
		assertFalse(refused.isOk());
		assertEquals(602, refused.retCode);
	}

	@Test
	public void aClerkAddedIsListed() throws Exception {
		assertFalse(listed(clerks(), "13900000077"));
		ClerkAddRequest add = new ClerkAddRequest(replies);
		add.realName = "小周";
		add.userName = "13900000077";
		add.role = 2;
		add.execute();
		assertTrue(replies.next().isOk());
		assertTrue(listed(clerks(), "13900000077"));
	}

	@Test
	public void anUploadedImageIsServedBackByItsUrl() throws Exception {
		File image = File.createTempFile("logo", ".png");
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		Files.write(image.toPath(), bytes);
		VoucherImageUploadRequest upload = new VoucherImageUploadRequest(replies);
		upload.userId = IntentExtras.getString("USER_ID");
		upload.storeId = IntentExtras.getString("STORE_ID");
		upload.authKey = IntentExtras.getString("USER_TOKEN");
		upload.filePath = image.getAbsolutePath();
		upload.uploadType = "store_logo";
		upload.execute();
		ApiResponse uploaded = replies.next();
		assertTrue(uploaded.isOk());
		try (InputStream in = new URL(((UrlInfo) uploaded).url).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void anExpiredSessionLogsInAgainAndSendsTheRequestOnce() throws Exception {
		String oldToken = IntentExtras.getString("USER_TOKEN");
		StandIns.expireTokens();
		ItemList list = clerks();
		assertSame(RequestInfo.SUCCESS, replies.info);
		assertFalse(list.items.isEmpty());
		assertFalse(oldToken.equals(IntentExtras.getString("USER_TOKEN")));
	}
}
