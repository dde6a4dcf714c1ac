/*
 * Eagerly created singleton dispatcher whose execute runs a fresh LoginAction wired to a
 * LoginCallback, so each login's outcome comes back to this instance's onResult.
 */
package com.lorsatec.login;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.app.core.RequestDispatcher;

public class LoginManager extends RequestDispatcher{
	private static LoginManager instance = new LoginManager();
	
	private RequestCallback handler = new LoginCallback(this);

	public static LoginManager getInstance() {
		return instance;
	}
	
	@Override
	public void execute() {
		LoginAction action = new LoginAction(handler);
		action.login();
	}

	
}
