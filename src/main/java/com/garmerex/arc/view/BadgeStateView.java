/*
 * Shows a badge's locked or unlocked state as localised text with a lock icon at its end. Init
 * inflates the layout and finds the text view. unlocked() and locked() each restyle that same view
 * in full (text, text colour, background and icon), so calling one after the other fully replaces
 * the earlier look.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class BadgeStateView extends CardView
{
	private TextView state;

	public BadgeStateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context);
	}

	public BadgeStateView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init(context);
	}

	private void init(Context context)
	{
		View.inflate(context, R.layout.badge_state_view, this);

		state = findViewById(R.id.state);
	}

	public void unlocked()
	{
		Drawable drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_unlocked);

		state.setText(LocalisationHelper.localise("_BADGE_STATE_UNLOCKED"));
		state.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
		state.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_off_white));
		// The icon goes in the right-hand slot at its own intrinsic size, and the other three
		// slots are cleared with null.
		state.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableIcon, null);
	}

	public void locked()
	{
		Drawable drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_locked);

		state.setText(LocalisationHelper.localise("_BADGE_STATE_LOCKED"));
		state.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		state.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
		state.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableIcon, null);
	}
}
