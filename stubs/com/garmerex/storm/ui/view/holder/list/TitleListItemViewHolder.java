// Stand-in for the content framework's title row: shows a title list item's title and runs its link.
package com.garmerex.storm.ui.view.holder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.model.list.TitleListItem;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class TitleListItemViewHolder extends ViewHolder<TitleListItem>
{
	protected final TextView title;

	public TitleListItemViewHolder(View view, TextView title)
	{
		super(view);
		this.title = title;
	}

	@Override
	public void populateView(TitleListItem model)
	{
		title.populate(model.getTitle());
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public TitleListItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.VERTICAL);
			TextView title = new TextView(parent.getContext());
			row.addView(title);
			return new TitleListItemViewHolder(row, title);
		}
	}
}
