// Stand-in for the content framework's link to a destination given as text (a URI or a page name).
package com.garmerex.storm.ui.model.property;

public class DestinationLinkProperty extends LinkProperty
{
	protected String destination;

	public String getDestination()
	{
		return destination;
	}

	public DestinationLinkProperty setDestination(String destination)
	{
		this.destination = destination;
		return this;
	}
}
