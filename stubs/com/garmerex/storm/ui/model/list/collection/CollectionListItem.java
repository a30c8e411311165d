// Stand-in for the content framework's collection list item: a titled row holding a set of cells,
// drawn by the view holder the app registers for it.
package com.garmerex.storm.ui.model.list.collection;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.TitleListItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionListItem extends TitleListItem
{
	protected List<Model> cells = new ArrayList<>();

	public List<Model> getCells()
	{
		return cells;
	}
}
