/*
 * Holds one element of a parsed XML tree: the node is itself the list of its child nodes, and it
 * also keeps the element's name, text and SAX attributes. Text can be built up in pieces through
 * addContent. toString prints the subtree as nested open and close tags.
 */
package com.garlalix.common.config;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class Node extends ArrayList<Node> {
	private static final long serialVersionUID = 310504519059822643L;

	
	private String name;
	/**
	 * Starts empty so addContent can append to it; the three-argument constructor may still set it
	 * to null.
	 */
	private String content = "";
	private Attributes attributes;
	
	
	public Node(final String name, final String content, final Attributes attributes) {
		this.name = name;
		this.content = content;
		this.attributes = attributes;
	}
	
	
	public Node(final String name, final Attributes attributes) {
		this.name = name;
		this.attributes = attributes;
	}
	
	
	public void addContent(final String content) {
		// Appends rather than replaces, so chunks "ab" then "c" give "abc".
		this.content += content;
	}
	

	public String getName() {
		return name;
	}
	
	
	public String getContent() {
		return content;
	}
	
	
	public Attributes getAttributes() {
		return attributes;
	}
	
	
	/**
	 * Returns the value of the first attribute whose local name matches ignoring case, or null if
	 * none match.
	 */
	public String getAttributeValueByName(final String attributeName) {
		for (int i = 0; i < attributes.getLength(); i++) {
			if (attributes.getLocalName(i).equalsIgnoreCase(attributeName)) {
				return attributes.getValue(i);
			}
		}
		return null;
	}
	
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		// Recursive rendering puts each tag and the text on its own line; attributes are not
		// printed.
		buf.append(String.format("<%s>%n", getName()));
		if (content != null) {
			buf.append(String.format("%s%n", content));
		}
		
		for (Node n : this) {
			buf.append(n.toString());
		}
		
		buf.append(String.format("</%s>%n", getName()));
		
		return buf.toString();
	}
}
