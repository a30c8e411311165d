// Stand-in for the content framework's logo row: shows a logo list item's logo beside its title
// and runs its link.
package com.garmerex.storm.ui.view.holder.list;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.model.list.LogoListItem;
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class LogoListItemViewHolder extends ViewHolder<LogoListItem>
{
	protected final ImageView image;
	protected final TextView title;

	public LogoListItemViewHolder(View view, ImageView image, TextView title)
	{
		super(view);
		this.image = image;
		this.title = title;
	}

	@Override
	public void populateView(LogoListItem model)
	{
		image.populate(model.getImage());
		title.populate(model.getTitle());
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public LogoListItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			int size = dp(parent.getContext(), 48);
			ImageView image = new ImageView(parent.getContext());
			row.addView(image, new LinearLayout.LayoutParams(size, size));
			TextView title = new TextView(parent.getContext());
			title.setPadding(dp(parent.getContext(), 16), 0, 0, 0);
			row.addView(title);
			return new LogoListItemViewHolder(row, image, title);
		}
	}
}
