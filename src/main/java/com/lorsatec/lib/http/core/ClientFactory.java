/*
 * Request.execute gets this from Resolver and makes one client per call.
 */
package com.lorsatec.lib.http.core;

public abstract class ClientFactory {
	public abstract Client createClient();
}
