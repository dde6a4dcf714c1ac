/*
 * Serializes any object to a JSON string with a new default Gson.
 */
package com.lorsatec.business.net.json;

import com.google.gson.Gson;

public class JsonUtils {
	
	public static String toJson(final Object object) {
		return new Gson().toJson(object);
	}

}
