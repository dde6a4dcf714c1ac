/*
 * An X509 trust manager that passes every client and server certificate check to the platform's
 * default trust manager. The default manager is looked up again on each call through
 * defaultManager, not cached. Lookup failures surface as CertificateException from the check
 * methods and as an empty issuer list from getAcceptedIssuers.
 */
package com.lorsatec.http.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	
	final HttpClient client;
	
	TrustAllManager(HttpClient client){this.client=client;}
 
    @Override  
    public void checkClientTrusted(X509Certificate[] x509Certificates,  
            String s) throws CertificateException {  
        defaultManager().checkClientTrusted(x509Certificates, s);  
    }  
  
    @Override  
    public void checkServerTrusted(X509Certificate[] x509Certificates,  
            String s) throws CertificateException {  
        defaultManager().checkServerTrusted(x509Certificates, s);  
    }  
  
    @Override  
    public X509Certificate[] getAcceptedIssuers() {  
        try {  
            return defaultManager().getAcceptedIssuers();  
        } catch (CertificateException e) {  
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields an
            // empty array.
            return new X509Certificate[0];  
        }  
    }  

    // The platform's default trust manager, backed by the system trust store.
    private static X509TrustManager defaultManager() throws CertificateException {  
        try {  
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());  
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);  
            // The factory may return several managers; the first X509 one found is used.
            for (TrustManager manager : factory.getTrustManagers()) {  
                if (manager instanceof X509TrustManager) {  
                    return (X509TrustManager) manager;  
                }  
            }  
        } catch (GeneralSecurityException e) {  
            // Wrapped so callers only ever see CertificateException from a failed lookup.
            throw new CertificateException(e);  
        }  
        // Reached only when the factory offered no X509 trust manager.
        throw new CertificateException("No default X509TrustManager");  
    }  
}
