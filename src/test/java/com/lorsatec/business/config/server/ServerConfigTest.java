package com.lorsatec.business.config.server;

import static org.junit.Assert.assertEquals;

import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ServerConfigTest {

	private static void assertLocal() {
		assertEquals("http://127.0.0.1:8088/", IntentExtras.getString("SERVICES_URL"));
		assertEquals("http://127.0.0.1:8080/", IntentExtras.getString("SERVICES_URL_IMAGE"));
		assertEquals("http://127.0.0.1:8080/admin/", IntentExtras.getString("BACKSTAGE_URL"));
		assertEquals("127.0.0.1", IntentExtras.getString("services_push_host"));
		assertEquals(8089, IntentExtras.getInt("services_push_port"));
	}

	@Test
	public void theHostSettingHoldsAtStartAtLoginAndOnTheTestServer() {
		assertEquals("127.0.0.1", System.getProperty(ServerConfig.HOST_SETTING));
		ServerConfig.getInstance().refresh();
		assertLocal();
		ServerConfig.getInstance().useTestServer();
		assertLocal();
		ServerConfig.getInstance().reload();
		assertLocal();
	}
}
