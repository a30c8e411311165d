/*
 * Header row for an input field, with a label on the left and an optional tag on the right. The
 * label text comes from the view's XML attribute and is localised. The right-hand tag stays hidden
 * until the base class's setEndText is called, and it is drawn as a red, rounded badge.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garmerex.arc.blood.R;

public class InputHeaderView extends GenericTwoTextView {

	public InputHeaderView(Context context, AttributeSet attrs) {
		// The tiny spacing is both the gap between the two texts and the padding used below, and
		// false bottom-aligns the texts instead of centring them.
		super(context, attrs, context.getResources().getDimensionPixelSize(R.dimen.spacing_tiny), false);
		populateStartTextFromXMLAttrs(context, attrs, R.styleable.InputHeaderView, 0);
	}

	@Override
	protected TextView constructStartTextView(Context context) {
		// The base constructor calls this after assigning textSpacing, so the padding can read it.
		TextView tv = new TextView(context, null, 0, R.style.Signup_InputHeader);
		tv.setPadding(0, textSpacing, 0, textSpacing);
		return tv;
	}

	@Override
	protected TextView constructEndTextView(Context context) {
		TextView tv = new TextView(context, null, 0, R.style.Signup_InputHeader);
		tv.setPadding(textSpacing, textSpacing, textSpacing, textSpacing);
		tv.setBackgroundResource(R.drawable.rounded_corner_small);
		tv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.arc_red, context.getTheme()));
		return tv;
	}
}
