// Stand-in for the content framework's app collection cell: an app icon linking to the app.
package com.garmerex.storm.ui.model.list.collection;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.LinkProperty;

import java.util.ArrayList;

public class AppCollectionItem extends Model
{
	protected ArrayList<ImageProperty> icon;
	protected LinkProperty link;

	public ArrayList<ImageProperty> getIcon()
	{
		return icon;
	}

	public LinkProperty getLink()
	{
		return link;
	}
}
