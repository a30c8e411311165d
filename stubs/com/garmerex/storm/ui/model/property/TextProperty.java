// Stand-in for the content framework's text property: a localisation key or plain text, turned
// into display text by the registered text processor.
package com.garmerex.storm.ui.model.property;

import java.util.Objects;

public class TextProperty extends Property
{
	protected String content;

	public String getContent()
	{
		return content;
	}

	@Override
	public boolean equals(Object o)
	{
		return super.equals(o) && o instanceof TextProperty && Objects.equals(content, ((TextProperty)o).content);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() * 59 + Objects.hashCode(content);
	}

	@Override
	public String toString()
	{
		return "TextProperty(content=" + content + ")";
	}
}
