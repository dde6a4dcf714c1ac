package com.lorsatec.business.config.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ServerConfigTest {

	private static final String HOST = System.getProperty(ServerConfig.HOST_SETTING);

	private static void assertLocal() {
		assertEquals("http://" + HOST + ":8088/", IntentExtras.getString("SERVICES_URL"));
		assertEquals("http://" + HOST + ":8080/", IntentExtras.getString("SERVICES_URL_IMAGE"));
		assertEquals("http://" + HOST + ":8080/admin/", IntentExtras.getString("BACKSTAGE_URL"));
		assertEquals(HOST, IntentExtras.getString("services_push_host"));
		assertEquals(8089, IntentExtras.getInt("services_push_port"));
	}

	@Test
	public void theHostSettingHoldsAtStartAtLoginAndOnTheTestServer() {
		assertTrue(HOST.startsWith("127."));
		ServerConfig.getInstance().refresh();
		assertLocal();
		ServerConfig.getInstance().useTestServer();
		assertLocal();
		ServerConfig.getInstance().reload();
		assertLocal();
	}
}
