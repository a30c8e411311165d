// Stand-in for the content framework's table of built-in content class names: for each, the model
// it is read as and the view holder factory that draws it (null when it is not drawn as a row).
package com.garmerex.storm.ui.lib.migration;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.LogoListItem;
import com.garmerex.storm.ui.model.list.TitleListItem;
import com.garmerex.storm.ui.model.list.VideoListItem;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.model.property.ButtonProperty;
import com.garmerex.storm.ui.model.property.DestinationLinkProperty;
import com.garmerex.storm.ui.model.property.ExternalLinkProperty;
import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.InternalLinkProperty;
import com.garmerex.storm.ui.model.property.NativeLinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;
import com.garmerex.storm.ui.model.property.UriLinkProperty;
import com.garmerex.storm.ui.sponsorship.model.Sponsorship;
import com.garmerex.storm.ui.sponsorship.view.holder.SponsorshipViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;
import com.garmerex.storm.ui.view.holder.list.LogoListItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.TitleListItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.VideoListItemViewHolder;

public enum LegacyViews
{
	ListPage(Page.class, null),
	TitleListItemView(TitleListItem.class, TitleListItemViewHolder.Factory.class),
	LogoListItemView(LogoListItem.class, LogoListItemViewHolder.Factory.class),
	VideoListItemView(VideoListItem.class, VideoListItemViewHolder.Factory.class),
	Text(TextProperty.class, null),
	Image(ImageProperty.class, null),
	Button(ButtonProperty.class, null),
	DestinationLink(DestinationLinkProperty.class, null),
	InternalLink(InternalLinkProperty.class, null),
	ExternalLink(ExternalLinkProperty.class, null),
	NativeLink(NativeLinkProperty.class, null),
	UriLink(UriLinkProperty.class, null),
	Sponsorship(Sponsorship.class, SponsorshipViewHolder.Factory.class);

	private final Class<? extends Model> model;
	private final Class<? extends ViewHolderFactory> holder;

	LegacyViews(Class<? extends Model> model, Class<? extends ViewHolderFactory> holder)
	{
		this.model = model;
		this.holder = holder;
	}

	public Class<? extends Model> getModel()
	{
		return model;
	}

	public Class<? extends ViewHolderFactory> getHolder()
	{
		return holder;
	}
}
