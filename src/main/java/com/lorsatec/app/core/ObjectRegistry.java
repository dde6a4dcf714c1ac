/*
 * Static, process-wide map from a Class key to a Listener. register replaces any earlier entry for
 * the same class, and get returns the stored value cast to the requested type.
 */
package com.lorsatec.app.core;

import com.lorsatec.app.messaging.Listener;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {
	
	private static Map registry = new HashMap();
	
	/**
	 * Fetches a previously registered object.
	 * 
	 * @param clazz The class that was used to register the object.
	 * @return The object being managed, or NULL if no object is associated with the given class.
	 */
	 public static <T> T get(Class<T> clazz) {
		// The cast is unchecked, so a wrong type surfaces only where the caller uses the result.
		return (T) registry.get(clazz);
	}
	
	/**
	 * Stores an object for future reference.
	 * 
	 * @param clazz
	 * @param object
	 */
	public static void register(Class clazz, Listener object) {
		registry.put(clazz, object);
	}
}
