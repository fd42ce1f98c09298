/*
 * Parses an XML file at a URL into a tree of Node objects with a SAX parser that has validation
 * off and namespaces on. loadGenericXml builds one InternalContentHandler per call. The handler
 * pushes a Node on each start tag, attaches it to the node on top of the stack, pops it on the end
 * tag and keeps the first element as the root. Schema and DTD references met during parsing are
 * looked up in a static table, filled once at class load, that maps public ids, system ids and
 * bare file names to class path resources. Parse problems are logged with the file's URI.
 */
package com.garlalix.common.config;

import com.garlalix.common.exception.ConfigurationParsingException;
import com.garlalix.common.log.Logger;
import com.garlalix.common.log.LoggerFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigLoader {
	private static final Logger LOG = LoggerFactory.getLog(ConfigLoader.class);

	// Maps public ids, system ids and file names to local copies of schemas and DTDs
	private static Map<String, URL> entityResources = Collections.synchronizedMap(new HashMap<String, URL>());

	static {

		// All lookups use the context class loader of the thread that first initialises this
		// class; getResource returns null for a missing resource, and that null is stored in the
		// map and later treated like an unknown id.
		URL url_ironore_server_xsd = Thread.currentThread().getContextClassLoader().getResource("server_1_0.xsd");
		URL url_ironore_users_xsd = Thread.currentThread().getContextClassLoader().getResource("users_1_0.xsd");

		URL url_j2ee_web_services_client_1_1_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/j2ee_web_services_client_1_1.xsd");
		URL url_javaee_web_services_client_1_2_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/javaee_web_services_client_1_2.xsd");

		URL url_j2ee_1_4_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/j2ee_1_4.xsd");

		URL url_jsp_2_0_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/jsp_2_0.xsd");
		URL url_jsp_2_1_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/jsp_2_1.xsd");
		Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/jsp_2_2.xsd");

		URL url_web_app_2_2_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-app_2_2.dtd");
		URL url_web_app_2_3_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-app_2_3.dtd");
		URL url_web_app_2_4_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-app_2_4.xsd");
		URL url_web_app_2_5_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-app_2_5.xsd");
		URL url_web_app_3_0_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-app_3_0.xsd");
		URL url_web_common_3_0_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-common_3_0.xsd");
		URL url_web_fragment_3_0_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/web-fragment_3_0.xsd");

		URL url_xml_xsd = Thread.currentThread().getContextClassLoader().getResource("javax/servlet/resources/xml.xsd");
		URL url_xml_schema_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/XMLSchema.dtd");
		URL url_datatypes_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/resources/datatypes.dtd");

		URL web_jsptaglibrary_1_1_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/jsp/resources/web-jsptaglibrary_1_1.dtd");
		URL web_jsptaglibrary_1_2_dtd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/jsp/resources/web-jsptaglibrary_1_2.dtd");
		URL web_jsptaglibrary_2_0_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/jsp/resources/web-jsptaglibrary_2_0.xsd");
		URL web_jsptaglibrary_2_1_xsd = Thread.currentThread().getContextClassLoader()
				.getResource("javax/servlet/jsp/resources/web-jsptaglibrary_2_1.xsd");

		// Each resource is registered under several keys, its bare file name plus the public or
		// system ids documents may use, so resolveEntity matches whichever form a document gives.
		entityResources.put("server.xsd", url_ironore_server_xsd);
		entityResources.put("server_1_0.xsd", url_ironore_server_xsd);
		entityResources.put("http://xml.ironoreserver.com/server", url_ironore_server_xsd);
		entityResources.put("http://xml.ironoreserver.com/server.xsd", url_ironore_server_xsd);
		entityResources.put("http://xml.ironoreserver.com/server_1_0.xsd", url_ironore_server_xsd);

		entityResources.put("users.xsd", url_ironore_users_xsd);
		entityResources.put("users_1_0.xsd", url_ironore_users_xsd);
		entityResources.put("http://xml.ironoreserver.com/users", url_ironore_users_xsd);
		entityResources.put("http://xml.ironoreserver.com/users.xsd", url_ironore_users_xsd);
		entityResources.put("http://xml.ironoreserver.com/users_1_0.xsd", url_ironore_users_xsd);

		entityResources.put("web-app_2_2.dtd", url_web_app_2_2_dtd);
		entityResources.put("-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN", url_web_app_2_2_dtd);

		entityResources.put("web.dtd", url_web_app_2_3_dtd);
		entityResources.put("web-app_2_3.dtd", url_web_app_2_3_dtd);
		entityResources.put("-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN", url_web_app_2_3_dtd);

		entityResources.put("XMLSchema.dtd", url_xml_schema_dtd);
		entityResources.put("http://www.w3.org/2001/XMLSchema.dtd", url_xml_schema_dtd);
		entityResources.put("-//W3C//DTD XMLSCHEMA 200102//EN", url_xml_schema_dtd);

		entityResources.put("jsp_2_0.xsd", url_jsp_2_0_xsd);
		entityResources.put("http://java.sun.com/xml/ns/j2ee/jsp_2_0.xsd", url_jsp_2_0_xsd);

		entityResources.put("jsp_2_1.xsd", url_jsp_2_1_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/jsp_2_1.xsd", url_jsp_2_1_xsd);

		entityResources.put("j2ee_1_4.xsd", url_j2ee_1_4_xsd);
		entityResources.put("http://java.sun.com/xml/ns/j2ee/j2ee_1_4.xsd", url_j2ee_1_4_xsd);

		entityResources.put("web-app_2_4.xsd", url_web_app_2_4_xsd);
		entityResources.put("http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd", url_web_app_2_4_xsd);

		entityResources.put("web-app_2_5.xsd", url_web_app_2_5_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd", url_web_app_2_5_xsd);

		entityResources.put("web-app_3_0.xsd", url_web_app_3_0_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-app_3_0.xsd", url_web_app_3_0_xsd);

		entityResources.put("web-common_3_0.xsd", url_web_common_3_0_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-common_3_0.xsd", url_web_common_3_0_xsd);

		entityResources.put("web-fragment_3_0.xsd", url_web_fragment_3_0_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-fragment_3_0.xsd", url_web_fragment_3_0_xsd);

		entityResources.put("xml.xsd", url_xml_xsd);
		entityResources.put("http://www.w3.org/2001/xml.xsd", url_xml_xsd);

		entityResources.put("datatypes.dtd", url_datatypes_dtd);
		entityResources.put("http://www.w3.org/2001/datatypes.dtd", url_datatypes_dtd);

		entityResources.put("j2ee_web_services_client_1_1.xsd", url_j2ee_web_services_client_1_1_xsd);
		entityResources.put("http://www.ibm.com/webservices/xsd/j2ee_web_services_client_1_1.xsd",
				url_j2ee_web_services_client_1_1_xsd);

		entityResources.put("javaee_web_services_client_1_2.xsd", url_javaee_web_services_client_1_2_xsd);
		entityResources.put("http://www.ibm.com/webservices/xsd/javaee_web_services_client_1_2.xsd",
				url_javaee_web_services_client_1_2_xsd);

		entityResources.put("web-jsptaglibrary_1_1.dtd", web_jsptaglibrary_1_1_dtd);
		entityResources.put("http://java.sun.com/dtd/web-jsptaglibrary_1_1.dtd", web_jsptaglibrary_1_1_dtd);

		entityResources.put("web-jsptaglibrary_1_2.dtd", web_jsptaglibrary_1_2_dtd);
		entityResources.put("http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd", web_jsptaglibrary_1_2_dtd);

		entityResources.put("web-jsptaglibrary_2_0.xsd", web_jsptaglibrary_2_0_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-jsptaglibrary_2_0.xsd", web_jsptaglibrary_2_0_xsd);

		entityResources.put("web-jsptaglibrary_2_1.xsd", web_jsptaglibrary_2_1_xsd);
		entityResources.put("http://java.sun.com/xml/ns/javaee/web-jsptaglibrary_2_1.xsd", web_jsptaglibrary_2_1_xsd);

	}

	/**
	 * Parses the document at url and returns the root Node of the tree built from it, or null if
	 * no element was reported. A URL that is not a valid URI fails with URISyntaxException before
	 * any parsing. Parser setup, syntax and I/O failures are all wrapped in
	 * ConfigurationParsingException.
	 */
	public Node loadGenericXml(URL url) throws ConfigurationParsingException {
		SAXParserFactory saxParserFactory;
		try {
			// A new factory and parser are made on every call, so no parser state carries over
			// between loads.
			saxParserFactory = SAXParserFactory.newInstance();
			// Schema and DTD validation are both off, so documents are not checked against their
			// declared schemas or DTDs.
			saxParserFactory.setFeature("http://apache.org/xml/features/validation/schema", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/validation", false);
			// With namespaces on and namespace-prefixes off, startElement receives namespace URIs
			// and local names, and xmlns declarations are not reported as attributes.
			saxParserFactory.setFeature("http://xml.org/sax/features/namespaces", true);
			saxParserFactory.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
			// External general entities are not expanded; such references are reported to
			// skippedEntity, which ignores them.
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);

			URI uri = url.toURI();
			// A fresh handler is needed per call because it holds the node stack and root of a
			// single parse.
			InternalContentHandler _handler = new InternalContentHandler(uri.toString());
			SAXParser _saxParser = saxParserFactory.newSAXParser();
			// The same handler serves as entity resolver, error handler, DTD handler and content
			// handler; parse(String, DefaultHandler) installs it in these roles as well.
			_saxParser.getXMLReader().setEntityResolver(_handler);
			_saxParser.getXMLReader().setErrorHandler(_handler);
			_saxParser.getXMLReader().setDTDHandler(_handler);
			_saxParser.getXMLReader().setContentHandler(_handler);

			// Passing the URI string as the system id lets the parser resolve relative references
			// against the file's own location.
			_saxParser.parse(uri.toString(), _handler);

			return _handler.getRoot();

		} catch (ParserConfigurationException | SAXException | URISyntaxException | IOException e) {
			throw new ConfigurationParsingException(e);
		}
	}

	/**
	 * Default rendering used when a configuration is printed, just toString(); subclasses can
	 * override it to append structured output to the shared builder.
	 */
	protected void toPrettyString(StringBuilder sBuilder) {
		sBuilder.append(toString());
	}

	/**
	 * Turns the SAX event stream into a Node tree. The top of the stack is the innermost open
	 * element, which is the parent of the next element and the target of text; middleOfElement is
	 * true from a start tag until the next end tag of any element.
	 */
	private class InternalContentHandler extends DefaultHandler {
		private String configUri;
		private Locator locator;
		private Node root = null;
		private Stack<Node> stack = new Stack<Node>();
		private boolean middleOfElement = false;

		public InternalContentHandler(String configUri) {
			this.configUri = configUri;
		}

		@Override
		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}

		@Override
		public void startDocument() throws SAXException {
		}

		@Override
		public void endDocument() throws SAXException {
		}

		@Override
		public void startPrefixMapping(String prefix, String uri) throws SAXException {
		}

		@Override
		public void endPrefixMapping(String prefix) throws SAXException {
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			middleOfElement = true;
			// An element in a namespace is named by its local name, so prefixed and unprefixed
			// forms get the same name; outside any namespace the qualified name as written is
			// used. Attributes are copied because SAX allows the parser to reuse its Attributes
			// object after this callback returns.
			Node _node = new Node((uri != null && uri.length() > 0) ? localName : qName,
					new AttributesImpl(atts));

			// The first element becomes root; every later one is added as a child of the element
			// on top of the stack, which is its enclosing element.
			if (root == null) {
				root = _node;
			} else {
				stack.peek().add(_node);
			}
			// Pushed after attaching, so its own children and text go to it until endElement pops
			// it.
			stack.add(_node);

		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			// Clearing the flag means text after a child's end tag is not recorded for the parent:
			// in <a>x<b/>y</a> the x goes to a but y is dropped.
			middleOfElement = false;
			stack.pop();
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// The parser may split one run of text over several calls, so each piece goes to
			// addContent of the same node in order; whitespace such as indentation before a first
			// child is passed on too.
			if (middleOfElement) {
				Node n = stack.peek();
				n.addContent(new String(ch, start, length));
			}
		}

		@Override
		public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		}

		@Override
		public void processingInstruction(String target, String data) throws SAXException {
		}

		@Override
		public void skippedEntity(String name) throws SAXException {
		}

		@Override
		public void warning(SAXParseException exception) throws SAXException {
			// Warnings and errors are only logged; since these methods return normally, SAX lets
			// parsing go on after them.
			LOG.warn(String.format("Problem parsing %s%n\t%s %s at line %s at column %s", configUri,
					exception.getPublicId(), exception.getSystemId(), exception.getLineNumber(),
					exception.getColumnNumber()),exception);
		}

		@Override
		public void error(SAXParseException exception) throws SAXException {
			LOG.error(String.format("Problem parsing %s%n\t%s %s at line %s at column %s", configUri,
					exception.getPublicId(), exception.getSystemId(), exception.getLineNumber(),
					exception.getColumnNumber()),exception);
		}

		@Override
		public void fatalError(SAXParseException exception) throws SAXException {
			// Logged at fatal level with the same location details; this method itself throws
			// nothing.
			LOG.fatal(String.format("Problem parsing %s%n\t%s %s at line %s at column %s", configUri,
					exception.getPublicId(), exception.getSystemId(), exception.getLineNumber(),
					exception.getColumnNumber()),exception);
		}

		@Override
		public void notationDecl(String name, String publicId, String systemId) throws SAXException {
			// Notation and unparsed entity declarations play no part in the tree and are only
			// logged as warnings.
			LOG.warn(String.format(
					"Unhandled DTD Handler notation declaration name=[%s] publicId=[%s] systemId=[%s] at %s", name,
					publicId, systemId, configUri));
		}

		@Override
		public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
				throws SAXException {
			LOG.warn(String.format(
					"Unhandled DTD Handler entity declaration name=[%s] publicId=[%s] systemId=[%s] notationName=[%s] at %s",
					name, publicId, systemId, notationName, configUri));
		}

		/**
		 * Finds a local copy of a referenced schema or DTD by public id, then by full system id,
		 * then by the text after the last slash of the system id. Example: system id
		 * schemas/web-app_2_5.xsd misses, then web-app_2_5.xsd hits. A slash only at index 0, as
		 * in /users.xsd, is not stripped, so that id has no bare-name fallback.
		 */
		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
			URL url = null;

			if (publicId != null) {
				url = entityResources.get(publicId);
			}

			if (url == null && systemId != null) {
				url = entityResources.get(systemId);
				// fall back to the bare file name of the system id
				if (url == null && systemId.lastIndexOf("/") > 0) {
					systemId = systemId.substring(systemId.lastIndexOf("/") + 1);
					url = entityResources.get(systemId);
				}
			}

			// An IOException from openStream propagates to the parser; returning null makes the
			// parser open the system id itself, as SAX defines.
			if (url != null) {
				return new InputSource(url.openStream());
			}

			return null;
		}

		/**
		 * Null until the first startElement, so it is also null if no element has been parsed.
		 */
		public Node getRoot() {
			return root;
		}

	}

}
