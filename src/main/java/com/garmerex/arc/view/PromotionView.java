/*
 * Promotion card with a title, a body and an image, inflated from a fixed layout. Text is set
 * directly, while the image is fetched from a URL by Glide.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.garmerex.arc.blood.R;

public class PromotionView extends ConstraintLayout {

	private TextView title;
	private TextView body;
	private ImageView imageView;

	public PromotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PromotionView(@NonNull Context context, @Nullable AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	private void init(Context context) {
		// Inflates the layout into this view as its parent, so the lookups below find its
		// children.
		inflate(context, R.layout.promotion_view, this);

		title = (TextView) findViewById(R.id.promotion_title);
		body = (TextView) findViewById(R.id.promotion_body);
		imageView = (ImageView) findViewById(R.id.promotion_image);
	}

	public void setTitleText(String text) {
		title.setText(text);
	}

	public void setBodyText(String text) {
		body.setText(text);
	}

	public void setImageView(String imageUrl) {
		// Glide loads the image in the background and sets it when ready, and a new call on the
		// same view replaces the earlier request.
		Glide.with(getContext()).load(imageUrl).into(imageView);
	}
}
