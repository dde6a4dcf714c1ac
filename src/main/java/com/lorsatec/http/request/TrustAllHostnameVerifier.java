/*
 * A hostname verifier that passes every check straight to the platform's default
 * HttpsURLConnection verifier.
 */
package com.lorsatec.http.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	
	final HttpClient client;
	
	TrustAllHostnameVerifier(HttpClient client){this.client=client;}  

    @Override  
    public boolean verify(String hostname, SSLSession session) {  
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);  
    }  
}
