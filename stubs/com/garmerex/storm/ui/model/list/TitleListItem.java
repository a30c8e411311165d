// Stand-in for the content framework's title list item: a row with a title and an optional link.
package com.garmerex.storm.ui.model.list;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

public class TitleListItem extends Model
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
