package com.garlalix.common.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Group 1 is the text between the braces and may be empty; "${a" with no closing brace never
	 * matches.
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");
	
	
	/**
	 * Replaces each ${name} whose name is in the variables with its value; all else stays as it is.
	 */
	public static String insertVariables(final String text, final Map<String, String> variables) {
		Matcher matcher = VARIABLE.matcher(text);
		StringBuffer buf = new StringBuffer();
		
		while (matcher.find()) {
			String value = variables.get(matcher.group(1));
			// quoteReplacement keeps "$" and "\" in values literal ("a$1" stays "a$1"). An unknown
			// name puts the matched text back unchanged.
			matcher.appendReplacement(buf, Matcher.quoteReplacement(value != null ? value : matcher.group()));
		}
		matcher.appendTail(buf);
		
		return buf.toString();
	}
}
