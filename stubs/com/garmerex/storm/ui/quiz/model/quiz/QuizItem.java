// Stand-in for the content framework's quiz question base: the question's title.
package com.garmerex.storm.ui.quiz.model.quiz;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.TextProperty;

public class QuizItem extends Model
{
	protected TextProperty title;

	public TextProperty getTitle()
	{
		return title;
	}
}
