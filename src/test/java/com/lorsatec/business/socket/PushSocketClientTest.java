package com.lorsatec.business.socket;

import static org.junit.Assert.assertEquals;

import com.lorsatec.testing.Bus;
import com.lorsatec.testing.Replies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** After login the push client connects; new, revoked and done orders reach the message bus. */
@RunWith(RobolectricTestRunner.class)
public class PushSocketClientTest {

	private Bus bus;

	@Before
	public void setUp() {
		Replies.useStandIns();
		bus = new Bus();
	}

	@After
	public void tearDown() {
		bus.close();
	}

	@Test
	public void pushesBecomeMessages() throws Exception {
		bus.logIn();
		bus.got(0, 1500);
		String added = Replies.control("stub/order/add?storeid=1001");
		bus.await(1342177285);
		String orderId = added.replaceAll("(?s).*\"orderid\":\"?([0-9]+).*", "$1");
		Replies.control("stub/order/revoke?orderid=" + orderId);
		assertEquals(orderId, bus.await(1342177286).obj);
		Replies.control("stub/push?cmd=20&orderid=4242");
		assertEquals("4242", bus.await(1342177287).obj);
	}
}
