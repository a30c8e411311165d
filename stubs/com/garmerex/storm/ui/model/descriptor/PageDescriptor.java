// Stand-in for the content framework's page descriptor: one entry of the app map naming a page,
// its source URI and its page class.
package com.garmerex.storm.ui.model.descriptor;

public class PageDescriptor
{
	protected String src;
	protected String name;

	public PageDescriptor()
	{
	}

	public PageDescriptor(String src)
	{
		this.src = src;
	}

	public String getSrc()
	{
		return src;
	}

	public String getName()
	{
		return name;
	}
}
