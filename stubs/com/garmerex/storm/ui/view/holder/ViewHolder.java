// Stand-in for the content framework's view holder: draws one content model as a list row; a row
// with a link tells the registered event hooks of a click and hands the link to the link handler.
package com.garmerex.storm.ui.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.EventHook;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.LinkProperty;

public abstract class ViewHolder<T extends Model> extends RecyclerView.ViewHolder
{
	public ViewHolder(View view)
	{
		super(view);
	}

	public abstract void populateView(T model);

	protected void setLink(final Model model, final LinkProperty link)
	{
		if (link == null)
		{
			itemView.setOnClickListener(null);
			itemView.setClickable(false);
			return;
		}

		itemView.setOnClickListener(v -> {
			for (EventHook hook : UiSettings.getInstance().getEventHooks())
			{
				hook.onViewLinkedClicked(v, model, link);
			}
			UiSettings.getInstance().getLinkHandler().handleLink(v.getContext(), link);
		});
	}
}
