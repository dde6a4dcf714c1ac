/*
 * Each test gets a fresh Bus and the registered StoreLoginApi, and closes the bus afterwards. The
 * calls return at once, and their results come back as bus messages that the tests wait for with
 * bus.await and a code.
 */
package com.lorsatec.business.store.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.store.model.StoreInfoResult;
import com.lorsatec.store.model.StoreQueryByUserResult;
import com.lorsatec.stubs.StandIns;
import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Login, sign-up and store list through the registered services, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreLoginImplTest {

	private Bus bus;
	private StoreLoginApi login;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
		login = ObjectRegistry.get(StoreLoginApi.class);
	}

	@After
	public void tearDown() {
		bus.close();
	}

	private static String lastSmsCode(String phone) throws Exception {
		// Asks Replies.control for the last message sent to the phone and keeps the digits after
		// "code":, quoted or not; (?s) lets .* span line breaks, and a reply without that pattern
		// comes back unchanged.
		return Replies.control("stub/sms?phone=" + phone).replaceAll("(?s).*\"code\":\"?([0-9]+).*", "$1");
	}

	@Test
	public void aSentCodeSetsTheNewPasswordAndAWrongOneIsRefused() throws Exception {
		login.sendVerifyCode("13800000001", 1);
		bus.await(268435459);
		// A wrong code comes first, so the refusal is checked before the real code is used.
		login.register("13800000001", "654321", "000000");
		bus.await(268435462);
		login.register("13800000001", "654321", lastSmsCode("13800000001"));
		bus.await(268435461);
		login.login("13800000001", "654321", null);
		bus.await(268435457);
	}

	@Test
	public void captchaUrlNamesTheServerAndTheToken() {
		String url = login.getRandomImageUrl("otp7");
		// temp is any run of digits, so the check does not depend on its exact value.
		assertTrue(url, url.matches("http://" + Replies.HOST + ":8088/common/image/random\\?token=otp7&temp=\\d+"));
	}

	@Test
	public void myStoresAreListedAndStillAfterTheSessionExpires() {
		bus.logIn();
		ObjectRegistry.get(StoreService.class).loadStoreList();
		Message first = bus.await(536870927);
		assertEquals(2, ((StoreQueryByUserResult) first.obj).infoResultList.size());

		// After the tokens expire, the second load must still return the list; the check reads the
		// second store's id.
		StandIns.expireTokens();
		ObjectRegistry.get(StoreService.class).loadStoreList();
		StoreQueryByUserResult again = (StoreQueryByUserResult) bus.await(536870927).obj;
		assertEquals("1002", ((StoreInfoResult) again.infoResultList.get(1)).id);
	}
}
