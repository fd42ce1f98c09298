import com.garlalix.common.config.AbstractConfig;
import com.garlalix.common.config.Node;
import com.garlalix.common.exception.ConfigurationParsingException;
import com.garlalix.common.log.LoggerFactory;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * Loads the configuration file named on the command line as a caller of the library does: logging is
 * configured from the log4j.properties beside it, then the file is parsed into a Node tree and printed.
 */
public class ConfigExample {
	static class ServerConfig extends AbstractConfig {
		public ServerConfig(final URL location) {
			super(location);
		}
		
		@Override
		public void parse(final Map<String, String> templateVars) throws ConfigurationParsingException {
			Node root = loadGenericXml(location());
			// print, not println: the tree text already ends with a line separator.
			System.out.print(root);
			// Prints "port = null" when the root has no such attribute.
			System.out.println("port = " + root.getAttributeValueByName("port"));
		}
	}
	
	
	public static void main(final String[] args) throws Exception {
		// With a bare file name, getParentFile() is null and the log4j.properties below is looked
		// up in the working directory.
		File file = new File(args[0]);
		// The same map feeds the logging setup and the parse, so ${app} in either becomes
		// "example".
		Map<String, String> env = Collections.singletonMap("app", "example");
		
		LoggerFactory.configure(new File(file.getParentFile(), "log4j.properties").toURI().toURL(), env);
		LoggerFactory.getLog(ConfigExample.class).warn("loading " + file);
		new ServerConfig(file.toURI().toURL()).parse(env);
	}
}
