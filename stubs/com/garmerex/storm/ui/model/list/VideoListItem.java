// Stand-in for the content framework's video list item: a row with a preview image whose link
// opens the video.
package com.garmerex.storm.ui.model.list;

import com.garmerex.storm.ui.model.property.ImageProperty;

import java.util.ArrayList;

public class VideoListItem extends TitleListItem
{
	protected ArrayList<ImageProperty> image;

	public ArrayList<ImageProperty> getImage()
	{
		return image;
	}
}
