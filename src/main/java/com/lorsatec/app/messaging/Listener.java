/*
 * Empty marker type; ObjectRegistry accepts only Listener values, and MessageSender implements it.
 */
package com.lorsatec.app.messaging;

public interface Listener{
	
}
