/*
 * Shows one image twice, in a top and a bottom image view inflated from the badge cover layout,
 * inside a card whose own background is made transparent. The constructors read an optional
 * background resource from the styled attributes and apply it to the inner container. The image
 * setters use the image views found during init, so they work only after construction.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.ColorUtils;
import com.garmerex.storm.ui.lib.helper.ImageHelper;
import com.garmerex.storm.ui.model.property.ImageProperty;

import java.util.List;

public class BadgeCoverView extends CardView
{
	private ImageView imageViewTop;
	private ImageView imageViewBottom;

	public BadgeCoverView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public BadgeCoverView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		// The attribute array is recycled in the finally block, so it is released even if reading
		// the resource id throws.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeCoverView, 0, 0);

		int bgResourceID;

		try
		{
			// -1 means no background attribute was given. Any real resource id replaces the
			// container background below.
			bgResourceID = typedArray.getResourceId(0, -1);
		}
		finally
		{
			typedArray.recycle();
		}

		View.inflate(context, R.layout.badge_cover_view, this);

		imageViewTop = findViewById(R.id.image_view_top);
		imageViewBottom = findViewById(R.id.image_view_bottom);

		if(bgResourceID != -1)
		{
			// The container id belongs to the com.garmerex.storm.ui resource package, not this app's.
			ConstraintLayout constraintLayout = findViewById(com.garmerex.storm.ui.R.id.container);

			constraintLayout.setBackgroundResource(bgResourceID);
		}

		setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
	}

	public void setImageView(List<ImageProperty> image, int colorFilter)
	{
		ImageHelper.displayImage(imageViewTop, image);
		ImageHelper.displayImage(imageViewBottom, image);

		imageViewTop.setColorFilter(colorFilter);
		imageViewBottom.setColorFilter(colorFilter);

		// Apply the colour's alpha to both images
		float alpha = ColorUtils.getAlpha(colorFilter);

		imageViewBottom.setAlpha(alpha);

		imageViewTop.setAlpha(alpha);
	}

	/**
	 * Unlike the list-based setter, this one tints each copy with its own colour and leaves the
	 * image alphas as they were.
	 */
	public void setImageView(Drawable image, int topColor, int bottomColor)
	{
		imageViewTop.setImageDrawable(image);
		imageViewBottom.setImageDrawable(image);

		imageViewTop.setColorFilter(topColor);
		imageViewBottom.setColorFilter(bottomColor);
	}
}
