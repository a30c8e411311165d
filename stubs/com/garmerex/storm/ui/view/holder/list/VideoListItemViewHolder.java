// Stand-in for the content framework's video row: shows a video list item's preview image and
// title; its link opens the video.
package com.garmerex.storm.ui.view.holder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.model.list.VideoListItem;
import com.garmerex.storm.ui.view.AspectRatioImageView;
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class VideoListItemViewHolder extends ViewHolder<VideoListItem>
{
	protected final ImageView image;
	protected final TextView title;

	public VideoListItemViewHolder(View view, ImageView image, TextView title)
	{
		super(view);
		this.image = image;
		this.title = title;
	}

	@Override
	public void populateView(VideoListItem model)
	{
		image.populate(model.getImage());
		title.populate(model.getTitle());
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public VideoListItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.VERTICAL);
			ImageView image = new AspectRatioImageView(parent.getContext());
			row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView title = new TextView(parent.getContext());
			row.addView(title);
			return new VideoListItemViewHolder(row, image, title);
		}
	}
}
