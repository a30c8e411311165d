// Stand-in for the content framework's image property: the URI of one image (cache:// for the
// bundle, or http(s)).
package com.garmerex.storm.ui.model.property;

import java.util.Objects;

public class ImageProperty extends Property
{
	protected String src;

	public ImageProperty()
	{
	}

	public ImageProperty(String src)
	{
		this.src = src;
	}

	public String getSrc()
	{
		return src;
	}

	@Override
	public boolean equals(Object o)
	{
		return super.equals(o) && o instanceof ImageProperty && Objects.equals(src, ((ImageProperty)o).src);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() * 59 + Objects.hashCode(src);
	}

	@Override
	public String toString()
	{
		return "ImageProperty(src=" + src + ")";
	}
}
