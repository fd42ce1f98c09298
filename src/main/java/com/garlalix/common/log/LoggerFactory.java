/*
 * Keeps a private log4j hierarchy that starts at TRACE with a console appender for boot-time
 * output. The configure methods substitute environment variables into properties and apply them to
 * that hierarchy. getLog caches Logger wrappers by name.
 */
package com.garlalix.common.log;

import com.garlalix.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.RootLogger;

public class LoggerFactory {
	static Hierarchy defaultLoggerRepository;
	/**
	 * Weak references let unused loggers be collected; a cleared entry is replaced on the next
	 * lookup.
	 */
	static Map<String, WeakReference<Logger>> loggerMap = new ConcurrentHashMap<>();
	
	
	static {
		synchronized (LoggerFactory.class) {
			RootLogger rootLogger = new RootLogger(Level.TRACE);
			defaultLoggerRepository = new Hierarchy(rootLogger);
			rootLogger.addAppender(new ConsoleAppender(new PatternLayout("[%-5p] [boot] [%t] [%c] -> %m%n")));
			
			// Closes the hierarchy's appenders when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					defaultLoggerRepository.shutdown();
				}
			});
		}
	}
	
	
	public static void configure(URL propertiesFileUrl, Map<String,String> env) throws IOException {
		Properties props = new Properties();
		
		// The stream is closed even if loading fails; the IOException reaches the caller.
		try (InputStream inputStream = propertiesFileUrl.openStream()) {
			props.load(inputStream);
		}
		
		configure(props, env);
	}
	

	public static void configure(Properties properties, Map<String,String> env) {
		Properties effectiveProperties = new Properties();
		
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			effectiveProperties.put(StringUtils.insertVariables(entry.getKey().toString(), env),
									StringUtils.insertVariables(entry.getValue().toString(), env));
		}
		
		// Applies to this class's hierarchy, not log4j's global repository.
		new PropertyConfigurator().doConfigure(effectiveProperties, defaultLoggerRepository);
	}
	
	
	public static Logger getLog(Class<?> clazz) {
		return getLog(clazz.getName());
	}
	
	
	/**
	 * Synchronized so two threads cannot create separate Loggers for one name.
	 */
	public static synchronized Logger getLog(String name) {
		WeakReference<Logger> loggerRef = loggerMap.get(name);
		Logger logger;
		
		if (loggerRef != null) {
			logger = loggerRef.get();
			if (logger != null) {
				return logger;
			}
		}
		
		loggerMap.put(name, new WeakReference<Logger>(new Logger(name, defaultLoggerRepository)));
		// The recursive call reads the map again and normally returns the logger just stored.
		return getLog(name);
	}
}
