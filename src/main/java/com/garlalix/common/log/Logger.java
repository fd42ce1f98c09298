package com.garlalix.common.log;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;

/**
 * Logger of the library, handed out by {@link LoggerFactory}. It writes to the log4j logger of the
 * same name in the given hierarchy, so that what {@link LoggerFactory#configure} sets applies to it.
 */
public class Logger {
	/**
	 * Handing log4j this class name lets it skip these wrapper frames when it reports the caller's
	 * class and line.
	 */
	private static final String FQCN = Logger.class.getName();

	private final org.apache.log4j.Logger logger;
	
	
	public Logger(final String name, final Hierarchy repository) {
		// The hierarchy returns one logger per name, so levels and appenders configured there
		// apply here.
		this.logger = repository.getLogger(name);
	}
	
	
	public void warn(final String msg) {
		logger.log(FQCN, Level.WARN, msg, null);
	}
	
	
	public void warn(final String msg, final Throwable t) {
		logger.log(FQCN, Level.WARN, msg, t);
	}
	
	
	public void error(final String msg, final Throwable t) {
		logger.log(FQCN, Level.ERROR, msg, t);
	}
	
	
	public void fatal(final String msg, final Throwable t) {
		logger.log(FQCN, Level.FATAL, msg, t);
	}
}
