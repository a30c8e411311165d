// Stand-in for the content framework's link property: the base of every kind of link a content
// item can run.
package com.garmerex.storm.ui.model.property;

public abstract class LinkProperty extends Property
{
	protected TextProperty title;

	public TextProperty getTitle()
	{
		return title;
	}
}
