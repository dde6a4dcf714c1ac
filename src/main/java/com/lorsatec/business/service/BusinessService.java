/*
 * Defines a service type that adds no methods of its own to Listener.
 */
package com.lorsatec.business.service;

import com.lorsatec.app.messaging.Listener;

public interface BusinessService extends Listener
{
}
