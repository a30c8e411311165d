// Stand-in for the content framework's button property: a titled button running a link.
package com.garmerex.storm.ui.model.property;

public class ButtonProperty extends Property
{
	protected TextProperty title;
	protected LinkProperty link;

	public TextProperty getTitle()
	{
		return title;
	}

	public LinkProperty getLink()
	{
		return link;
	}
}
