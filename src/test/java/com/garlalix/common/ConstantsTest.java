/*
 * Checks that the status mapping gives reason NOT FOUND for string key 404.
 */
package com.garlalix.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {
	@Test
	public void mapsStatusCodeToReason() {
		assertEquals("NOT FOUND", Constants.STATUS_CODE_MAPPING.get("404"));
	}
}
