// Stand-in for the content framework's app collection cell: shows the app's icon and runs its link.
package com.garmerex.storm.ui.view.holder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.model.list.collection.AppCollectionItem;
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class AppCollectionItemViewHolder extends ViewHolder<AppCollectionItem>
{
	protected final ImageView icon;

	public AppCollectionItemViewHolder(View view, ImageView icon)
	{
		super(view);
		this.icon = icon;
	}

	@Override
	public void populateView(AppCollectionItem model)
	{
		icon.populate(model.getIcon());
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public AppCollectionItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.VERTICAL);
			int size = dp(parent.getContext(), 64);
			ImageView icon = new ImageView(parent.getContext());
			row.addView(icon, new LinearLayout.LayoutParams(size, size));
			return new AppCollectionItemViewHolder(row, icon);
		}
	}
}
