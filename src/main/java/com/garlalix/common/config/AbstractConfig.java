/*
 * Holds the URL of a configuration source; parse() with no arguments calls the abstract parse(Map)
 * with an empty template variable map, so subclasses implement only that one.
 */
package com.garlalix.common.config;

import com.garlalix.common.exception.ConfigurationParsingException;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

public abstract class AbstractConfig extends ConfigLoader {
	private URL location;
	
	public AbstractConfig(URL location) {
		this.location=location;
	}
	
	public URL location() {
		return location;
	}
	
	public void parse() throws ConfigurationParsingException {
		parse(Collections.<String,String>emptyMap());
	}

	public abstract void parse(Map<String, String> templateVars) throws ConfigurationParsingException;
	
}
