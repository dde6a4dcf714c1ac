/*
 * Wraps an org.json JSONObject. Every getter goes through get, which splits the path on "|", walks
 * down nested objects and converts the result with wrap. The typed getters then coerce numbers,
 * booleans and numeric text, and use a fallback when the value is missing. The JSONObject field is
 * transient, so it is not written by Java serialization.
 */
package com.lorsatec.core.http.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A JSON object read by key; a key may be a path through nested objects, "data|total".
 * Nested objects come back as JsonNode, arrays as a List of JsonNode or of plain values.
 */
public class JsonNode implements Serializable {

	private transient JSONObject json;

	public JsonNode() {
		this(new JSONObject());
	}

	public JsonNode(JSONObject json) {
		this.json = json;
	}

	/** Reads a JSON object; null, empty or malformed text gives an empty node. */
	public static JsonNode parse(String text) {
		try {
			return new JsonNode(new JSONObject(text));
		} catch (JSONException | NullPointerException e) {
			return new JsonNode();
		}
	}

	/**
	 * Takes a single key without splitting on "|", so "a|b" is stored as a literal key.
	 */
	public void put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// a null key only
		}
	}

	public Object get(String path) {
		Object value = json;
		// For {"data":{"total":3}}, "data|total" gives 3. If "data" is missing or is not an
		// object, the next step finds no JSONObject and returns null.
		for (String key : path.split("\\|")) {
			if (!(value instanceof JSONObject)) {
				return null;
			}
			value = ((JSONObject) value).opt(key);
		}
		return wrap(value);
	}

	private static Object wrap(Object value) {
		// JSON null reads as Java null, the same as a missing key.
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (value instanceof JSONObject) {
			return new JsonNode((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			// Each call builds a new list, wrapping elements recursively, so adding or removing
			// items does not change the JSON.
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<>(array.length());
			for (int i = 0; i < array.length(); i++) {
				list.add(wrap(array.opt(i)));
			}
			return list;
		}
		return value;
	}

	public Object getObject(String path) {
		return get(path);
	}

	public Object getValue(String path) {
		return get(path);
	}

	@SuppressWarnings("unchecked")
	public List<JsonNode> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<JsonNode>) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		// Numbers and booleans come back as their text, and a nested object as its JSON text.
		return value == null ? null : value.toString();
	}

	/**
	 * Coerces in order: a number as is, true as 1 and false as 0, then trimmed text parsed as a
	 * double. " 12.5" gives 12.5, while "abc", an object or a missing key gives the fallback.
	 */
	private double number(String path, double fallback) {
		Object value = get(path);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		try {
			return value == null ? fallback : Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	public int getInt(String path) {
		// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (int) number(path, 0);
	}

	public int getNumber(String path) {
		return getInt(path);
	}

	public long getLong(String path) {
		return getLong(path, 0L);
	}

	public long getLong(String path, long fallback) {
		Object value = get(path);
		// Numbers take longValue directly, so values above 2^53 keep the precision that the double
		// path would lose.
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return (long) number(path, fallback);
	}

	public long optLong(String path, long fallback) {
		return getLong(path, fallback);
	}

	public double getDouble(String path) {
		return number(path, 0);
	}

	public float getFloat(String path) {
		return (float) number(path, 0);
	}

	public Double getAmount(String path) {
		return number(path, 0);
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean fallback) {
		Object value = get(path);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		// Text is true only when it is "true" in any case, after trimming. So the string "1" is
		// false while the number 1 is true.
		return value == null ? fallback : "true".equalsIgnoreCase(value.toString().trim());
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
