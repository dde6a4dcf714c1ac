/*
 * The only protocol value; Request subclasses return it from getProtocol.
 */
package com.lorsatec.lib.http.core;

public enum Protocol {
	HTTP
}
