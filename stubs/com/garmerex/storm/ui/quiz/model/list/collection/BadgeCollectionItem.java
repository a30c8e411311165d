// Stand-in for the content framework's badge collection cell: names the badge it shows.
package com.garmerex.storm.ui.quiz.model.list.collection;

import com.garmerex.storm.ui.model.Model;

public class BadgeCollectionItem extends Model
{
	protected String badgeId;

	public String getBadgeId()
	{
		return badgeId;
	}
}
