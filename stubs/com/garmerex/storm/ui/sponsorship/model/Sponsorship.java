// Stand-in for the content framework's sponsorship model: a sponsor shown at the top of the pages
// it names (by page id), with its title, link and the value its analytics report.
package com.garmerex.storm.ui.sponsorship.model;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.ArrayList;
import java.util.List;

public class Sponsorship extends Model
{
	protected String analytics;
	protected List<String> pages = new ArrayList<>();
	protected TextProperty title;
	protected LinkProperty link;
	/** The page this sponsor is shown on; set when the page opens, not read from the content. */
	protected transient Model page;

	public String getAnalytics()
	{
		return analytics;
	}

	public List<String> getPages()
	{
		return pages;
	}

	public TextProperty getTitle()
	{
		return title;
	}

	public LinkProperty getLink()
	{
		return link;
	}

	public Model getPage()
	{
		return page;
	}

	public void setPage(Model page)
	{
		this.page = page;
	}
}
