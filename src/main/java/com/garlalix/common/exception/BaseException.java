/*
 * Checked exception base that hands a message, a cause or both straight to Exception's
 * constructors.
 */
package com.garlalix.common.exception;

public class BaseException extends Exception {
	private static final long serialVersionUID = 4587262376354125403L;
	

	public BaseException(final String msg) {
		super(msg);
	}

	
	public BaseException(final String msg, final Throwable t) {
		super(msg, t);
	}

	
	public BaseException(final Throwable t) {
		super(t);
	}
}
