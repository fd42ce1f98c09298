/*
 * Tests loading XML configuration into Node trees from class path resources: element names,
 * content, attributes and printing; servlet DTD resolution, including from a class loader that
 * sees only three jars; parse failures wrapped in ConfigurationParsingException with the root
 * error as direct cause and a FATAL log line; and the no-argument parse of AbstractConfig.
 */
package com.garlalix.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garlalix.common.exception.ConfigurationParsingException;
import com.garlalix.common.log.LoggerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXParseException;

public class ConfigLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The leading slash resolves the name from the class path root, not this class's package; a
	 * missing resource gives null.
	 */
	private static URL resource(final String name) {
		return ConfigLoaderTest.class.getResource("/" + name);
	}

	private static Node load(final String name) throws ConfigurationParsingException {
		return new ConfigLoader().loadGenericXml(resource(name));
	}

	@Test
	public void loadsElementsContentAndAttributes() throws Exception {
		Node root = load("config.xml");

		assertEquals("server", root.getName());
		assertEquals(2, root.size());
		Node connector = root.get(0);
		assertEquals("connector", connector.getName());
		assertEquals("text", connector.getContent());
		assertEquals("host", root.get(1).getName());
		assertEquals("8080", root.getAttributeValueByName("PORT"));
		assertEquals("http", connector.getAttributeValueByName("name"));
		assertNull(connector.getAttributeValueByName("port"));
		assertTrue(root.toString().contains(String.format("<connector>%ntext%n</connector>%n<host>%n%n</host>%n</server>")));
	}

	@Test
	public void resolvesServletDtdsOffline() throws Exception {
		assertEquals("public", load("web-public.xml").get(0).getContent());
		assertEquals("system", load("web-system.xml").get(0).getContent());

		// a class path without the JSP API jar and its tag library DTDs
		URL[] path = { ConfigLoader.class.getProtectionDomain().getCodeSource().getLocation(),
				org.apache.log4j.Logger.class.getProtectionDomain().getCodeSource().getLocation(),
				javax.servlet.Servlet.class.getProtectionDomain().getCodeSource().getLocation() };
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		// left open: the LoggerFactory loaded through it runs its shutdown hook when the JVM exits
		URLClassLoader loader = new URLClassLoader(path, null);
		try {
			Thread.currentThread().setContextClassLoader(loader);
			// Reflection is needed because the class from the other loader is a different type
			// from this test's ConfigLoader and cannot be cast to it.
			Object other = loader.loadClass(ConfigLoader.class.getName()).getConstructor().newInstance();
			Object root = other.getClass().getMethod("loadGenericXml", URL.class).invoke(other, resource("web-public.xml"));
			assertTrue(root.toString().contains("public"));
		} finally {
			// Restored in finally so later code on this thread keeps its loader even after a
			// failed assertion.
			Thread.currentThread().setContextClassLoader(context);
		}
	}

	@Test
	public void badConfigurationEndsInConfigurationParsingException() throws Exception {
		File log = folder.newFile("parser.log");
		Properties props = new Properties();
		// Only ConfigLoader's logger writes to the file, at FATAL and above, and additivity false
		// keeps its events from parent appenders, so entries read as level, space, message.
		props.setProperty("log4j.logger.com.garlalix.common.config.ConfigLoader", "FATAL, file");
		props.setProperty("log4j.additivity.com.garlalix.common.config.ConfigLoader", "false");
		props.setProperty("log4j.appender.file", "org.apache.log4j.FileAppender");
		props.setProperty("log4j.appender.file.File", log.getPath());
		props.setProperty("log4j.appender.file.layout", "org.apache.log4j.PatternLayout");
		props.setProperty("log4j.appender.file.layout.ConversionPattern", "%p %m%n");
		LoggerFactory.configure(props, Collections.<String, String>emptyMap());

		assertCause(SAXParseException.class, resource("malformed.xml"));
		assertCause(FileNotFoundException.class, resource("unknown-dtd.xml"));
		// Checked after two failed loads, so the first entry in the file must be a FATAL line
		// starting with Problem parsing.
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").startsWith("FATAL Problem parsing "));
		assertCause(FileNotFoundException.class, new File(folder.getRoot(), "missing.xml").toURI().toURL());
	}

	private static void assertCause(final Class<?> cause, final URL url) {
		try {
			new ConfigLoader().loadGenericXml(url);
			// fail throws AssertionError, which the catch below does not take, so a load that
			// succeeds fails the test.
			fail(url.toString());
		} catch (ConfigurationParsingException e) {
			// Only the direct cause is checked, so the root error must be its immediate cause.
			assertTrue(url.toString(), cause.isInstance(e.getCause()));
		}
	}

	@Test
	public void configParsesItsLocationWithAnEmptyMap() throws Exception {
		// A one-slot array carries the result out of the anonymous subclass, which can capture
		// only effectively final locals.
		final Node[] root = new Node[1];
		new AbstractConfig(resource("config.xml")) {
			@Override
			public void parse(final Map<String, String> templateVars) throws ConfigurationParsingException {
				// The no-argument parse must pass an empty map; null would throw here.
				assertTrue(templateVars.isEmpty());
				root[0] = loadGenericXml(location());
			}
		}.parse();

		assertEquals("server", root[0].getName());
	}
}
