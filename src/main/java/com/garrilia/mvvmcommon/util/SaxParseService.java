package com.garrilia.mvvmcommon.util;

import org.xml.sax.helpers.DefaultHandler;

/*
 * 	SAX handler that provides the server configuration values.
 * 
 */
public abstract class SaxParseService extends DefaultHandler{
	/*
	 * 	get server URL.
	 */
	public abstract String getServerURL();
	/*
	 * 	get file server URL.
	 */
	public abstract String getFileServerURL();
	/*
	 * 	get message route server URL.
	 */
	public abstract String getMessageRouteURL();


	/**
	 * These further getters supply more configuration values from the parsed XML, in the same way
	 * as the URL getters above.
	 */
	public abstract String getPMFURL();

	public abstract String getVenusURL();

	public abstract String getEnvironment();

	public abstract String getTrackingId();
}
