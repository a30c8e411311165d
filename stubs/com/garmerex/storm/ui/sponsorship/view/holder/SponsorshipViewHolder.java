// Part of the content framework stand-in: the sponsor row at the top of a sponsored page. A click
// tells the sponsorship analytics hook, then runs the sponsor's link like any other row's link.
package com.garmerex.storm.ui.sponsorship.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.SponsorshipSettings;
import com.garmerex.storm.ui.lib.EventHook;
import com.garmerex.storm.ui.sponsorship.model.Sponsorship;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class SponsorshipViewHolder extends ViewHolder<Sponsorship>
{
	protected final TextView title;

	public SponsorshipViewHolder(View view, TextView title)
	{
		super(view);
		this.title = title;
	}

	@Override
	public void populateView(final Sponsorship model)
	{
		title.populate(model.getTitle());
		itemView.setOnClickListener(v -> {
			if (SponsorshipSettings.getInstance().getAnalyticHook() != null)
			{
				SponsorshipSettings.getInstance().getAnalyticHook().onSponsorClicked(model.getPage(), model);
			}
			if (model.getLink() != null)
			{
				for (EventHook hook : UiSettings.getInstance().getEventHooks())
				{
					hook.onViewLinkedClicked(v, model, model.getLink());
				}
				UiSettings.getInstance().getLinkHandler().handleLink(v.getContext(), model.getLink());
			}
		});
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public SponsorshipViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.VERTICAL);
			TextView title = new TextView(parent.getContext());
			row.addView(title);
			return new SponsorshipViewHolder(row, title);
		}
	}
}
