package com.lorsatec.http.request;

import com.lorsatec.lib.http.core.Resolver;

public class ServiceResolver extends Resolver {

	@Override
	public Object resolve(@SuppressWarnings("rawtypes") Class clazz) {
		// Returns the inherited service field whatever class is asked for.
		return service;
	}
}
