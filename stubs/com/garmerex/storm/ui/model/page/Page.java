// Stand-in for the content framework's page model: a titled list of content items.
package com.garmerex.storm.ui.model.page;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.ArrayList;
import java.util.List;

public class Page extends Model
{
	protected TextProperty title;
	protected List<Model> children = new ArrayList<>();

	public TextProperty getTitle()
	{
		return title;
	}

	public List<Model> getChildren()
	{
		return children;
	}
}
