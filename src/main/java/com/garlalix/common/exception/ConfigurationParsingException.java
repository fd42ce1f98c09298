/*
 * Signals a configuration parsing failure; each constructor passes its message and/or cause
 * unchanged to BaseException.
 */
package com.garlalix.common.exception;

public class ConfigurationParsingException extends BaseException {
	private static final long serialVersionUID = -6013343561271010902L;
	

	public ConfigurationParsingException(final String msg) {
		super(msg);
	}

	
	public ConfigurationParsingException(final String msg, final Throwable t) {
		super(msg, t);
	}

	
	public ConfigurationParsingException(final Throwable t) {
		super(t);
	}
}
