// Stand-in for the asynchttp library's ConnectionInfo (not served by any registry): what one request sent and got back.
package net.callumtaylor.asynchttp.obj;

import java.util.Map;
import java.util.TreeMap;

public class ConnectionInfo
{
	public String requestMethod;
	public String connectionUrl;
	/** The HTTP status, or 0 when no response arrived. */
	public int responseCode;
	/** Looked up without regard to case, as HTTP header names are. */
	public Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	@Override
	public String toString()
	{
		return requestMethod + " " + connectionUrl + " -> " + responseCode + " " + responseHeaders;
	}
}
