/*
 * List cell built from the cell layout with a title, body, image, chevron and count badge, each
 * shown only when it has content. Init reads every styled attribute, recycles the array, inflates
 * the layout and then passes each value through the public setters. A cell configured in XML
 * therefore follows the same visibility rules as one set up in code. Disabled state is shown by
 * fading the inner container.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmerex.arc.blood.R;

/*
 * Cell including support for setting title, body, enablement and show/hide chevron
 */
public class CellView extends ConstraintLayout
{
	protected TextView title;
	protected TextView body;
	protected ImageView imageView;
	protected ImageView chevronView;
	protected TextView badge;

	public CellView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}

	public CellView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		String titleString;
		String bodyString;
		boolean showChevron;
		boolean enabled;
		Integer badgeCount;
		int resourceId;

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CellView, 0, 0);

		try
		{
			titleString = typedArray.getString(5);
			bodyString = typedArray.getString(1);
			showChevron = typedArray.getBoolean(2, false);
			enabled = typedArray.getBoolean(3, true);
			// -1 marks a missing badge attribute. Init turns it into null, which hides the badge.
			badgeCount = typedArray.getInteger(0, -1);
			// Uses the same -1 marker, and setImageView hides the image for it.
			resourceId = typedArray.getResourceId(4, -1);
		}
		finally
		{
			typedArray.recycle();
		}

		View.inflate(context, R.layout.cell_view, this);

		title = findViewById(R.id.cell_title);
		body = findViewById(R.id.cell_body);
		imageView = findViewById(R.id.cell_image);
		chevronView = findViewById(R.id.cell_chevron);
		badge = findViewById(R.id.text_badge);

		// setEnabled looks up the inner container by id, so it can only run after inflation.
		setEnabled(enabled);
		setTitleText(titleString);
		setBodyText(bodyString);
		showChevron(showChevron);
		setImageView(resourceId);
		setBadgeCount(badgeCount == -1 ? null : badgeCount);
	}

	public void setTitleText(String titleText)
	{
		if(!TextUtils.isEmpty(titleText))
		{
			title.setText(titleText);
			title.setVisibility(VISIBLE);
		}
		else
		{
			title.setVisibility(GONE);
		}
	}

	public void showChevron(boolean showChevron)
	{
		chevronView.setVisibility(showChevron ? VISIBLE : GONE);
	}

	public void setBadgeCount(Integer count)
	{
		if(count == null)
		{
			badge.setVisibility(GONE);
		}
		else
		{
			badge.setVisibility(VISIBLE);

			// For example, 1000 shows "999+" while 999 shows "999". Zero and negative counts are
			// shown as given.
			if(count > 999)
			{
				// Cap the displayed count at 999
				badge.setText("999+");
			}
			else
			{
				badge.setText(count.toString());
			}
		}
	}

	public void setBodyText(String bodyText)
	{
		if(!TextUtils.isEmpty(bodyText))
		{
			body.setText(bodyText);
			body.setVisibility(VISIBLE);
		}
		else
		{
			body.setVisibility(GONE);
		}
	}

	public void setImageView(int imageView)
	{
		if(imageView == -1)
		{
			this.imageView.setVisibility(GONE);
		}
		else
		{
			this.imageView.setImageResource(imageView);
			this.imageView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		ConstraintLayout constraintLayout = findViewById(R.id.cell_container);

		// Enablement shows only through the inner container's alpha: 1 when enabled, 0.4 when
		// disabled.
		constraintLayout.setAlpha(enabled ? 1f : 0.4f);
	}

	/**
	 * When off, the minimum height drops to 0 so the cell can shrink to its content. When on, it
	 * uses the cell minimum height dimension in whole pixels.
	 */
	public void toggleMinimumHeight(boolean isEnabled)
	{
		ConstraintLayout constraintLayout = findViewById(R.id.cell_container);
		int minimumHeight = 0;

		if(isEnabled)
		{
			minimumHeight = getResources().getDimensionPixelSize(R.dimen.cell_view_minimum_height);
		}

		constraintLayout.setMinHeight(minimumHeight);
	}
}
