package com.garlalix.common;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Every field here is implicitly public, static and final. The String and int fields are
 * compile-time constants, so their values are copied into each class that reads them, and changing
 * one means recompiling those classes. Only reading a field that is not such a constant (CRLF,
 * ALL_HTTP_METHODS or STATUS_CODE_MAPPING) initializes this interface and runs the map initializer
 * below.
 */
public interface Constants {
	/**
     * String indicating an include request of a servlet name dispatcher. Its
     * associated value should be the request URI of the included resource,
     * e.g.: /catalog
     */
    public static final String __INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
    /**
     * String indicating an include request of a servlet name dispatcher. Its
     * associated value should be the decoded context path (as accessible via
     * the servlet context) of the current web application, e.g.: /catalog
     */
    public static final String __INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
    /**
     * String indicating an include request of a servlet name dispatcher. Its
     * associated value should be the decoded servlet path (as accessible to the
     * servlet processing the include request) of the current web application,
     * e.g.: /index.html
     */
    public static final String __INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
    /**
     * String indicating an include request of a servlet name dispatcher. Its
     * associated value should be the decoded path information (as accessible to
     * the servlet processing the include request) of the current web
     * application e.g.: /food This attribute must be set to null if there is no
     * path information returned for the servlet processing this request.
     */
    public static final String __INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
    /**
     * String indicating an include request of a servlet name dispatcher. Its
     * associated value should be the query string parameters of the request
     * that was used to call the included servlet This attributed be set to null
     * if there are no query string parameters.
     */
    public static final String __INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";
    // /////////////////////////////////////////////////////////////////////
    // Request Attributes Constants for forwards (internal)
    // /////////////////////////////////////////////////////////////////////
    /**
     * Private request attributed used to indicate that a request is already
     * being forwarded
     */
    public static final String __FORWARD_IRONORE_ALREADY_FORWARDED = "com.garlalix.forward.already_forwarded";
    /**
     * String indicating a forwarded request. Its associated value should be the
     * original request URI of the request passed into the first servlet in the
     * chain. e.g.: /catalog
     */
    public static final String __FORWARD_REQUEST_URI = "javax.servlet.forward.request_uri";
    /**
     * String indicating a forwarded request. Its associated value should be
     * the original decoded context path of the request passed into the first
     * servlet in the chain. e.g.: /catalog
     */
    public static final String __FORWARD_CONTEXT_PATH = "javax.servlet.forward.context_path";
    /**
     * String indicating a forwarded request. Its associated value should be the
     * decoded original servlet path of the request passed into the first
     * servlet in the chain, e.g.: /index.html
     */
    public static final String __FORWARD_SERVLET_PATH = "javax.servlet.forward.servlet_path";
    /**
     * String indicating a forwarded request. Its associated value should be the
     * decoded original path information of the request passed into the first
     * servlet in the chain, e.g.: /food This attribute must be set to null if
     * there is no path information returned from the original request. .
     */
    public static final String __FORWARD_PATH_INFO = "javax.servlet.forward.path_info";
    /**
     * String indicating a forwarded request. Its associated value should be the
     * decoded original query string of the request passed into the first
     * servlet in the chain, e.g.: x=y This attribute must be set to null if
     * there is no query string in the original request.
     */
    public static final String __FORWARD_QUERY_STRING = "javax.servlet.forward.query_string";
    // /////////////////////////////////////////////////////////////////////
    // Request Attributes Constants for error or exception (internal)
    // /////////////////////////////////////////////////////////////////////
    /**
     * Request dispatcher error key for return status code (Integer)
     */
    public static final String __ERROR_STATUS_CODE = "javax.servlet.error.status_code";
    /**
     * Request dispatcher error key for return exception type (Class<?>)
     */
    public static final String __ERROR_EXCEPTION_TYPE = "javax.servlet.error.exception_type";
    /**
     * Request dispatcher error key for return message (String)
     */
    public static final String __ERROR_MESSAGE = "javax.servlet.error.message";
    /**
     * Request dispatcher error key for return request URI (String)
     */
    public static final String __ERROR_REQUEST_URI = "javax.servlet.error.request_uri";
    /**
     * Request dispatcher error key for return exception (Throwable)
     */
    public static final String __ERROR_EXCEPTION = "javax.servlet.error.exception";
    /**
     * Request dispatcher error key for return servlet name (String)
     */
    public static final String __ERROR_SERVLET_NAME = "javax.servlet.error.servlet_name";
    // /////////////////////////////////////////////////////////////////////
    // Request Attributes Constants for async (internal)
    // /////////////////////////////////////////////////////////////////////
    /**
     * The request attribute name that MUST be used for specifying the context
     * path of the request before a call to AsyncContext#dispatch
     * 
     * @see javax.servlet.AsyncContext#start(Runnable)
     * @see javax.servlet.AsyncContext#dispatch(String, String)
     */
    public static final String __ASYNC_CONTEXT_PATH = "javax.servlet.async.context_path";
    /**
     * The request attribute name that MUST be used for specifying the path info
     * of the request before a call to AsyncContext#dispatch
     * 
     * @see javax.servlet.AsyncContext#start(Runnable)
     * @see javax.servlet.AsyncContext#dispatch(String, String)
     */
    public static final String __ASYNC_PATH_INFO = "javax.servlet.async.path_info";
    /**
     * The request attribute name that MUST be used for specifying the query
     * string of the request before a call to AsyncContext#dispatch
     * 
     * @see javax.servlet.AsyncContext#start(Runnable)
     * @see javax.servlet.AsyncContext#dispatch(String, String)
     */
    public static final String __ASYNC_QUERY_STRING = "javax.servlet.async.query_string";
    /**
     * The request attribute name that MUST be used for specifying the request
     * URI of the request before a call to AsyncContext#dispatch
     * 
     * @see javax.servlet.AsyncContext#start(Runnable)
     * @see javax.servlet.AsyncContext#dispatch(String, String)
     */
    public static final String __ASYNC_REQUEST_URI = "javax.servlet.async.request_uri";
    /**
     * The request attribute name that MUST be used for specifying the servlet
     * path of the request before a call to AsyncContext#dispatch
     * 
     * @see javax.servlet.AsyncContext#start(Runnable)
     * @see javax.servlet.AsyncContext#dispatch(String, String)
     */
    public static final String __ASYNC_SERVLET_PATH = "javax.servlet.async.servlet_path";
    /**
     * Private request attribute used to indicate that a request has already
     * been dispatched asynchronously. For internal use only.
     */
    public static final String __ASYNC_IRONORE_ALREADY_DISPATCHED = "com.garlalix.async.already_dispatched";
    // /////////////////////////////////////////////////////////////////////
    // Request Attributes Constants for SSL (internal)
    // /////////////////////////////////////////////////////////////////////
    /**
     * String identifier for SSL Cipher Suite Attribute
     */
    public static final String __SSL_CIPHER_SUITE = "javax.servlet.request.cipher_suite";
    /**
     * String identifier for SSL Key Size Attribute
     */
    public static final String __SSL_KEY_SIZE = "javax.servlet.request.key_size";
    /**
     * String identifier for SSL Certificate Attribute
     */
    public static final String __SSL_CERTIFICATES = "javax.servlet.request.X509Certificate";
    /**
     * Session id path parameter name for URL rewriting
     */
    public static final String __JSESSIONID = "jsessionid";
    /**
     * Session id cookie name
     */
    public static final String __JSESSIONID_COOKIE_NAME = "JSESSIONID";

    // /////////////////////////////////////////////////////////////////////
    // RFC Constants
    // /////////////////////////////////////////////////////////////////////

    /**
     * Time Zone
     */
    public static final String __TIMEZONE_GMT = "GMT";
    
    /**
     * The action of the form-based authentication login form
     */
    public static final String FORM_AUTH_REQ_PARAM_J_SECURITY_CHECK = "j_security_check";

    /**
     * The name of the request parameter carrying the username from the login form
     */
    public static final String FORM_AUTH_REQ_PARAM_J_USERNAME = "j_username";

    /**
     * The name of the request parameter carrying the password from the login form
     */
    public static final String FORM_AUTH_REQ_PARAM_J_PASSWORD = "j_password";

    /**
     * The Carriage-Return character.
     */
    public static final int CR = '\r';

    /**
     * The Linefeed character.
     */
    public static final int LF = '\n';

    /**
     * The Space character.
     */
    public static final int SP = ' ';

    /**
     * The Horizontal Tab character.
     */
    public static final int HT = '\t';

    /**
     * The byte array of the chars CRLF (\r\n).
     */
    public static final byte CRLF[] = new byte[] { (byte) CR, (byte) LF };

    /**
     * The Transfer Encoding Header Name
     */
    public static final String TRANSFER_ENCODING = "Transfer-Encoding";

    /**
     * The Content Length Header Name
     */
    public static final String CONTENT_LENGTH = "Content-Length";

    /**
     * The Content Language Header Name
     */
    public static final String CONTENT_LANGUAGE = "Content-Language";

    /**
     * The Content Type Header Name
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * The Content Encoding Header Name
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";

    /**
     * Expect
     */
    public static final String EXPECT = "Expect";

    /**
     * The Host Header Name
     */
    public static final String HOST = "Host";

    /**
     * The User Agent Header Name
     */
    public static final String USER_AGENT = "User-Agent";

    /**
     * The Date Header Name
     */
    public static final String DATE_HEADER = "Date";

    /**
     * The Accept Language Header Name
     */
    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * The Cookie Header Name
     */
    public static final String COOKIE = "Cookie";

    /**
     * The Set-Cookie Header Name
     */
    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * The Location Header Name
     */
    public static final String LOCATION = "Location";

    /**
     * The WWW-Authenticate Header Name
     */
    public static final String WWW_AUTHENTICATE = "WWW-Authenticate";

    /**
     * The Authorization Header Name
     */
    public static final String AUTHORIZATION = "Authorization";

    /**
     * The Server Header Name
     */
    public static final String SERVER = "Server";

    /**
     * The Connection Header Name
     */
    public static final String CONNECTION = "Connection";

    /**
     * The Retry After Header Name
     */
    public static final String RETRY_AFTER = "Retry-After";

    /**
     * The Content-Disposition Header Name
     */
    public static final String CONTENT_DISPOSITION = "Content-Disposition";

    /**
     * HTTP Expect 100 Continue Header
     */
    public static final String EXPECT_CONTINUE = "100-Continue";

    /**
     * Connection close Header
     */
    public static final String CONN_CLOSE = "close";

    /**
     * Connection keep alive Header
     */
    public static final String CONN_KEEP_ALIVE = "keep-alive";

    /**
     * Chunk Coding.
     */
    public static final String CHUNK_CODING = "chunked";

    /**
     * Identity Coding.
     */
    public static final String IDENTITY_CODING = "identity";

    /**
     * The UTF-8 charset.
     */
    public static final String UTF_8 = "UTF-8";

    /**
     * The UTF-16 charset.
     */
    public static final String UTF_16 = "UTF-16";

    /**
     * The US-ASCII charset.
     */
    public static final String US_ASCII = "US-ASCII";

    /**
     * The ASCII charset.
     */
    public static final String ASCII = "ASCII";

    /**
     * The ISO-8859-1 charset.
     */
    public static final String ISO_8859_1 = "ISO-8859-1";

    /**
     * The application/octet-stream media type.
     */
    public static final String OCTET_STREAM_TYPE = "application/octet-stream";

    /**
     * The application/x-www-form-urlencoded media type.
     */
    public static final String FORM_URL_ENCODED = "application/x-www-form-urlencoded";

    /**
     * The multipart/form-data media type.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * The text/plain media type.
     */
    public static final String PLAIN_TEXT_TYPE = "text/plain";

    /**
     * Charset param.
     */
    public static final String CHARSET_PARAM = "; charset=";

    /**
     * The default Content-Type.
     */
    public static final String DEFAULT_CONTENT_TYPE = OCTET_STREAM_TYPE;

    /**
     * OPTIONS method token.
     */
    public static final String METHOD_OPTIONS = "OPTIONS";

    /**
     * GET method token.
     */
    public static final String METHOD_GET = "GET";

    /**
     * HEAD method token.
     */
    public static final String METHOD_HEAD = "HEAD";

    /**
     * POST method token.
     */
    public static final String METHOD_POST = "POST";

    /**
     * PUT method token.
     */
    public static final String METHOD_PUT = "PUT";

    /**
     * DELETE method token.
     */
    public static final String METHOD_DELETE = "DELETE";

    /**
     * Trace method token.
     */
    public static final String METHOD_TRACE = "TRACE";

    /**
     * Connect method token.
     */
    public static final String METHOD_CONNECT = "CONNECT";

    /**
     * All Supported HTTP methods token.
     */
    public static final String[] ALL_HTTP_METHODS = { METHOD_OPTIONS, METHOD_GET, METHOD_HEAD, METHOD_POST, METHOD_PUT,
            METHOD_DELETE, METHOD_TRACE, METHOD_CONNECT };

    /**
     * HTTP scheme.
     */
    public static final String SCHEME_HTTP = "http";

    /**
     * HTTPS scheme.
     */
    public static final String SCHEME_HTTPS = "https";

    /**
     * HTTP Response Status Codes
     */
    public Map<String, String> STATUS_CODE_MAPPING = new HashMap<String, String>() {
        {
            // Keys are the decimal text of the status code, not the int. A lookup must pass
            // String.valueOf(code): get("404") returns "NOT FOUND", while get(404) boxes to an
            // Integer and returns null. A code with no entry also returns null.
            put(String.valueOf(HttpServletResponse.SC_ACCEPTED), "ACCEPTED");
            // BAD_GATEWAY and PAYMENT_REQUIRED are written with underscores, and the rest with
            // spaces. Callers get each text exactly as written here.
            put(String.valueOf(HttpServletResponse.SC_BAD_GATEWAY), "BAD_GATEWAY");
            put(String.valueOf(HttpServletResponse.SC_CONFLICT), "CONFLICT");
            put(String.valueOf(HttpServletResponse.SC_CONTINUE), "CONTINUE");
            put(String.valueOf(HttpServletResponse.SC_CREATED), "CREATED");
            put(String.valueOf(HttpServletResponse.SC_EXPECTATION_FAILED), "EXPECTATION FAILED");
            put(String.valueOf(HttpServletResponse.SC_FORBIDDEN), "FORBIDDEN");
            // SC_FOUND and SC_MOVED_TEMPORARILY are both 302, so this entry is replaced by the
            // later put. The key "302" ends up holding "MOVED TEMPORARILY", and swapping the two
            // lines would change that text.
            put(String.valueOf(HttpServletResponse.SC_FOUND), "FOUND");
            put(String.valueOf(HttpServletResponse.SC_GATEWAY_TIMEOUT), "GATEWAY TIMEOUT");
            put(String.valueOf(HttpServletResponse.SC_GONE), "GONE");
            put(String.valueOf(HttpServletResponse.SC_HTTP_VERSION_NOT_SUPPORTED), "HTTP VERSION NOT SUPPORTED");
            put(String.valueOf(HttpServletResponse.SC_INTERNAL_SERVER_ERROR), "INTERNAL SERVER ERROR");
            put(String.valueOf(HttpServletResponse.SC_LENGTH_REQUIRED), "LENGTH REQUIRED");
            put(String.valueOf(HttpServletResponse.SC_METHOD_NOT_ALLOWED), "METHOD NOT ALLOWED");
            put(String.valueOf(HttpServletResponse.SC_MOVED_PERMANENTLY), "MOVED PERMANENTLY");
            // This overwrites the "302" entry made by the SC_FOUND line; the last put for a key
            // wins.
            put(String.valueOf(HttpServletResponse.SC_MOVED_TEMPORARILY), "MOVED TEMPORARILY");
            put(String.valueOf(HttpServletResponse.SC_MULTIPLE_CHOICES), "MULTIPLE CHOICES");
            put(String.valueOf(HttpServletResponse.SC_NO_CONTENT), "NO CONTENT");
            put(String.valueOf(HttpServletResponse.SC_NON_AUTHORITATIVE_INFORMATION),
                    "NON AUTHORITATIVE INFORMATION");
            put(String.valueOf(HttpServletResponse.SC_NOT_ACCEPTABLE), "NOT ACCEPTABLE");
            put(String.valueOf(HttpServletResponse.SC_NOT_FOUND), "NOT FOUND");
            put(String.valueOf(HttpServletResponse.SC_NOT_IMPLEMENTED), "NOT IMPLEMENTED");
            put(String.valueOf(HttpServletResponse.SC_NOT_MODIFIED), "NOT MODIFIED");
            put(String.valueOf(HttpServletResponse.SC_OK), "OK");
            put(String.valueOf(HttpServletResponse.SC_PARTIAL_CONTENT), "PARTIAL CONTENT");
            put(String.valueOf(HttpServletResponse.SC_PAYMENT_REQUIRED), "PAYMENT_REQUIRED");
            put(String.valueOf(HttpServletResponse.SC_PRECONDITION_FAILED), "PRECONDITION FAILED");
            put(String.valueOf(HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED),
                    "PROXY AUTHENTICATION REQUIRED");
            put(String.valueOf(HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE), "REQUEST ENTITY TOO LARGE");
            put(String.valueOf(HttpServletResponse.SC_REQUEST_TIMEOUT), "REQUEST TIMEOUT");
            put(String.valueOf(HttpServletResponse.SC_REQUEST_URI_TOO_LONG), "REQUEST URI TOO LONG");
            put(String.valueOf(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE),
                    "REQUESTED RANGE NOT SATISFIED");
            put(String.valueOf(HttpServletResponse.SC_RESET_CONTENT), "RESET CONTENT");
            put(String.valueOf(HttpServletResponse.SC_SEE_OTHER), "SEE OTHER");
            put(String.valueOf(HttpServletResponse.SC_SERVICE_UNAVAILABLE), "SERVICE UNAVAILABLE");
            put(String.valueOf(HttpServletResponse.SC_SWITCHING_PROTOCOLS), "SWITCHING PROTOCOL");
            // SC_TEMPORARY_REDIRECT is 307, a separate key from the 302 entries above.
            put(String.valueOf(HttpServletResponse.SC_TEMPORARY_REDIRECT), "TEMPORARY REDIRECT");
            put(String.valueOf(HttpServletResponse.SC_UNAUTHORIZED), "UNAUTHORIZED");
            put(String.valueOf(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE), "UNSUPPORTED MEDIA TYPE");
            // The map is an anonymous HashMap subclass filled once by this initializer. Its
            // iteration order does not follow the order of these calls. The final field does not
            // stop later put or remove calls, and every reader of the constant sees such a change.
            put(String.valueOf(HttpServletResponse.SC_USE_PROXY), "USE PROXY");
        }
    };
	
}
