/*
 * install stores the service on the resolver and makes that resolver global. getInstance returns
 * null until install is called, and a later install replaces the earlier resolver.
 */
package com.lorsatec.lib.http.core;

/**
 * Finds the service a request needs (its client factory). The application installs one at start.
 */
public abstract class Resolver {

	private static Resolver installed;

	protected Object service;

	public abstract Object resolve(@SuppressWarnings("rawtypes") Class clazz);

	public static void install(Resolver resolver, Object service) {
		resolver.service = service;
		installed = resolver;
	}

	public static Resolver getInstance() {
		return installed;
	}
}
