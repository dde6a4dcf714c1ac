/*
 * Android Application subclass that, when the process starts, keeps a static application Context
 * for code that has none and initialises IntentExtras. It then seeds IntentExtras with the
 * service, image and admin base URLs and installs the HTTP resolver and client factory, so
 * requests work only after onCreate has run.
 */
package com.lorsatec.app.core;

import android.app.Application;
import android.content.Context;

import com.lorsatec.http.request.HttpClientFactory;
import com.lorsatec.http.request.ServiceResolver;
import com.lorsatec.lib.http.core.Resolver;
import com.lorsatec.voucher.app.config.IntentExtras;

/**
 *  应用
 * 
 *
 */
public class BaseApplication extends Application{
	
	/**
	 * Null until onCreate runs, so getAppContext returns null before then.
	 */
	private static Context appContext = null;
	
	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		appContext = getApplicationContext();
		
		IntentExtras.init(getApplicationContext());
		
		IntentExtras.put("SERVICES_URL", "http://192.168.1.66:8088/");
		IntentExtras.put("SERVICES_URL_IMAGE", "http://192.168.1.66:8080/");
		IntentExtras.put("BACKSTAGE_URL", "http://192.168.1.66:8080/admin/");

		Resolver.install(new ServiceResolver(), new HttpClientFactory());

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
