/*
 * Checks what the application has done once Robolectric has created it, with no login and no
 * requests. Every listed interface must have an implementation in ObjectRegistry, and the services
 * address must be stored in IntentExtras.
 */
package com.lorsatec.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.business.comment.CommentView;
import com.lorsatec.business.employee.EmployeeView;
import com.lorsatec.business.feedback.FeedbackService;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.report.ReportQuery;
import com.lorsatec.business.service.BusinessService;
import com.lorsatec.business.socket.SocketClient;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.testing.Replies;
import com.lorsatec.voucher.app.config.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessApplicationTest {

	@Test
	public void startRegistersOneServicePerInterfaceAndPointsAtTheServer() {
		Class<?>[] services = { StoreLoginApi.class, StoreService.class, PromotionView.class, StoreOrderApi.class,
				SocketClient.class, CommentView.class, EmployeeView.class, ReportQuery.class, FeedbackService.class,
				UpdateController.class, CreditConfig.class, BusinessService.class };
		for (Class<?> service : services) {
			// isInstance is false for null too, so a missing registration fails with the
			// interface's name as the message.
			assertTrue(service.getName(), service.isInstance(ObjectRegistry.get(service)));
		}
		// Scheme, Replies.HOST, port 8088 and a trailing slash, read back as text from
		// IntentExtras.
		assertEquals("http://" + Replies.HOST + ":8088/", IntentExtras.getString("SERVICES_URL"));
	}
}
