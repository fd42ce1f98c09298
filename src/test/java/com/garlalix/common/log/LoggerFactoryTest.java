/*
 * Tests that LoggerFactory configuration takes effect after ${...} placeholders in property keys
 * and values are filled in, and that StringUtils.insertVariables leaves unknown or brace-less
 * references and dollar signs in values as written.
 */
package com.garlalix.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garlalix.common.util.StringUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerFactoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void configuredLoggerObeysLevelAndPattern() throws Exception {
		File log = new File(folder.getRoot(), "app.log");
		Map<String, String> env = new HashMap<String, String>();
		env.put("name", "app");
		env.put("file", log.getPath());
		Properties props = new Properties();
		// The ${name} key and the ${file} value are expected to be replaced from env, so the ERROR
		// level and file appender land on logger app.
		props.setProperty("log4j.logger.${name}", "ERROR, file");
		props.setProperty("log4j.appender.file", "org.apache.log4j.FileAppender");
		props.setProperty("log4j.appender.file.File", "${file}");
		props.setProperty("log4j.appender.file.layout", "org.apache.log4j.PatternLayout");
		props.setProperty("log4j.appender.file.layout.ConversionPattern", "%p [%c] %m%n");
		LoggerFactory.configure(props, env);

		Logger logger = LoggerFactory.getLog("app");
		// Repeated calls with one name must return the same Logger.
		assertSame(logger, LoggerFactory.getLog("app"));
		logger.warn("below the level");
		logger.error("written", null);

		// The WARN message is below ERROR and dropped; the pattern yields level, bracketed logger
		// name, message and the line separator.
		assertEquals(String.format("ERROR [app] written%n"), new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void insertsOnlyKnownVariables() {
		Map<String, String> env = new HashMap<String, String>();
		env.put("name", "a$1");
		// quoteReplacement keeps the $1 in the value literal rather than a group reference;
		// ${other} has no value and $name lacks braces, so both stay.
		assertEquals("a$1-a$1 ${other} $name", StringUtils.insertVariables("${name}-${name} ${other} $name", env));
	}
}
