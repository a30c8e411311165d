// Stand-in for the content framework's quiz grid cell: a titled cell linking to a quiz.
package com.garmerex.storm.ui.quiz.model.grid;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

public class QuizGridItem extends Model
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
