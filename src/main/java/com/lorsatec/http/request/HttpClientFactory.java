/*
 * Supplies the client factory's clients, each call to createClient returning a new HttpClient
 * instance.
 */
package com.lorsatec.http.request;

import com.lorsatec.lib.http.core.Client;
import com.lorsatec.lib.http.core.ClientFactory;

public class HttpClientFactory extends ClientFactory {

	@Override
	public Client createClient() {

		return new HttpClient();
	}
}
