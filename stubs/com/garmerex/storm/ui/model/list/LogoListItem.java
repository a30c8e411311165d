// Stand-in for the content framework's logo list item: a row with a logo image, a title and a link.
package com.garmerex.storm.ui.model.list;

import com.garmerex.storm.ui.model.property.ImageProperty;

import java.util.ArrayList;

public class LogoListItem extends TitleListItem
{
	protected ArrayList<ImageProperty> image;

	public ArrayList<ImageProperty> getImage()
	{
		return image;
	}
}
