// Stand-in for the content framework's image helper: shows the first image of a list in an image
// view through the registered image loader; an empty list clears the view.
package com.garmerex.storm.ui.lib.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.property.ImageProperty;

import java.util.List;

public class ImageHelper
{
	public static void displayImage(ImageView imageView, List<ImageProperty> images)
	{
		if (imageView == null) return;

		if (images != null)
		{
			for (ImageProperty image : images)
			{
				if (image != null && !TextUtils.isEmpty(image.getSrc()))
				{
					UiSettings.getInstance().getImageLoader().displayImage(image.getSrc(), imageView);
					return;
				}
			}
		}

		imageView.setImageDrawable(null);
	}
}
