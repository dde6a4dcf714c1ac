/*
 * Checks JsonNode's path lookups on one parsed response, where keys joined with | walk into nested
 * objects. The getters convert between JSON types: a number held as a string reads as an int or
 * long, a number reads as a string, and 1 reads as true. Missing, null or mistyped paths give
 * null, zero or the supplied default, and unparseable or null input still yields a node that
 * answers queries.
 */
package com.lorsatec.core.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsatec.app.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JsonNodeTest {

	/**
	 * A fixture shared by every test. JUnit makes a new test instance per method, so each test
	 * parses it afresh.
	 */
	private final JsonNode root = JsonNode.parse("{\"retCode\":0,\"data\":{\"total\":\"12\",\"score\":4.5,"
			+ "\"businessArea\":{\"id\":7},\"tinyStore\":1,\"imgList\":[\"a.png\",\"b.png\"],"
			+ "\"result\":[{\"tagId\":\"3\"},{\"tagId\":\"5\"}],\"none\":null}}");

	@Test
	public void pathsReachNestedValuesWhateverTheirJsonType() {
		assertEquals(12, root.getInt("data|total"));
		assertEquals("12", root.getString("data|total"));
		assertEquals(4.5, root.getDouble("data|score"), 0);
		assertEquals("7", root.getString("data|businessArea|id"));
		assertTrue(root.getBoolean("data|tinyStore"));
		assertEquals(12L, root.getLong("data|total"));
	}

	@Test
	public void arraysComeBackAsListsOfNodesOrOfPlainValues() {
		List<JsonNode> tags = root.getList("data|result");
		assertEquals(2, tags.size());
		assertEquals("5", tags.get(1).getString("tagId"));
		// getObject on an array of strings returns a plain List of the values, while getList on an
		// array of objects returns JsonNodes.
		assertEquals("b.png", ((List<?>) root.getObject("data|imgList")).get(1));
		assertTrue(root.get("data|businessArea") instanceof JsonNode);
	}

	@Test
	public void missingNullOrMistypedKeysGiveEmptyValuesAndDefaults() {
		assertNull(root.getString("data|none"));
		// Walking into a string value gives null rather than throwing, and getList on a non-array
		// also gives null.
		assertNull(root.getString("data|total|deeper"));
		assertNull(root.getList("data|total"));
		assertEquals(0, root.getInt("data|missing"));
		assertEquals(9L, root.optLong("data|missing", 9L));
		assertTrue(root.getBoolean("data|missing", true));
		assertFalse(JsonNode.parse("not json").getBoolean("x"));
		assertNull(JsonNode.parse(null).getString("msg"));
	}
}
