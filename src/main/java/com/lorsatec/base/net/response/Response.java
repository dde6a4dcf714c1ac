/*
 * Holds a finished call's status, body, saved file and error. The header map is turned into a
 * JsonNode once, at construction. getData parses the body again on every call.
 */
package com.lorsatec.base.net.response;

import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.sdk.http.task.ErrorInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The raw reply of one HTTP call: status, headers and body (or the file it was saved to).
 */
public class Response {
	public int status;
	public String body;
	public File file;
	public ErrorInfo error;
	private final JsonNode headers = new JsonNode();

	public Response(int status, Map<String, List<String>> headerFields) {
		this.status = status;
		if (headerFields != null) {
			for (Map.Entry<String, List<String>> e : headerFields.entrySet()) {
				// Skips a null key and empty value lists; for a repeated header only the first
				// value is kept.
				if (e.getKey() != null && !e.getValue().isEmpty()) {
					headers.put(e.getKey(), e.getValue().get(0));
				}
			}
		}
	}

	public JsonNode getHeaders() {
		return headers;
	}

	/** The body read as JSON; an empty node when it is not an object. */
	public JsonNode getData() {
		return JsonNode.parse(body);
	}

	public String getBody() {
		return body;
	}
}
