/*
 * Card that wraps one image view in an inner card from the card image layout. The corner radius,
 * starting image and even padding are read from styled attributes at construction. The setters
 * make the image view visible whenever they load an image, and getImageView() exposes it for
 * callers needing more control.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import com.garmerex.arc.blood.R;

/**
 * Card displaying an image with a configurable corner radius and padding
 */
public class CardImageView extends CardView
{
	private ImageView imageView;

	public CardImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}

	public CardImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		float radiusDimen;
		int imageresource;
		int padding;

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardImageView, 0, 0);

		try
		{
			// When the attributes are absent, the radius defaults to 0 and the padding to 1 pixel.
			// The cast truncates the padding to whole pixels.
			radiusDimen = typedArray.getDimension(0, 0);
			imageresource = typedArray.getResourceId(1, -1);
			padding = (int) typedArray.getDimension(2, 1);
		}
		finally
		{
			typedArray.recycle();
		}

		View.inflate(context, R.layout.cardimage_view, this);

		imageView = findViewById(R.id.card_image);

		CardView cardView = findViewById(R.id.card_container);
		// The radius goes on the inner card found in the layout, not on this outer card.
		cardView.setRadius(radiusDimen);

		if(imageresource != -1)
		{
			imageView.setImageResource(imageresource);
		}

		imageView.setPaddingRelative(padding, padding, padding, padding);
	}

	public void setImageResource(@DrawableRes int imageResource)
	{
		imageView.setImageResource(imageResource);
		imageView.setVisibility(VISIBLE);
	}

	public void setImageURI(Uri uri)
	{
		imageView.setImageURI(uri);
		imageView.setVisibility(VISIBLE);
	}

	public ImageView getImageView()
	{
		return imageView;
	}
}
