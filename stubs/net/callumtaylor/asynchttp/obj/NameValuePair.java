// Stand-in for the asynchttp library's NameValuePair (not served by any registry): one request parameter.
package net.callumtaylor.asynchttp.obj;

public class NameValuePair
{
	private final String name;
	private final String value;

	public NameValuePair(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
