package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * Lays out a start text on the left and an end text on the right of one row. The end text starts
 * GONE until setEndText is called.
 */
public abstract class GenericTwoTextView extends ViewGroup {
	/* The spacing, in pixel, between the two TextViews */
	protected final int textSpacing;
	/* Whether the two texts should be centered vertically or bottom aligned */
	private final boolean textCentered;
	private final TextView startTextView;
	private final TextView endTextView;

	/**
	 * The construct* hooks run inside this constructor, before subclass fields are set. They may
	 * only use arguments and fields of this class, such as textSpacing, which is assigned just
	 * above.
	 */
	protected GenericTwoTextView(Context context, AttributeSet attrs, int textSpacing, boolean centerText) {
		super(context, attrs);

		this.textSpacing = textSpacing;
		this.textCentered = centerText;

		startTextView = constructStartTextView(context);
		// MarginLayoutParams are needed because measureChildWithMargins casts each child's params
		// to that type.
		startTextView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		endTextView = constructEndTextView(context);
		endTextView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		endTextView.setVisibility(GONE);
		addView(startTextView);
		addView(endTextView);
	}

	/**
	 * Helper method to populate the start TextView from XML attributes
	 */
	protected void populateStartTextFromXMLAttrs(Context context, AttributeSet attrs, int[] attributeIds, int textId) {
		TypedArray ta = context.obtainStyledAttributes(attrs, attributeIds, 0, 0);

		try {
			final String title = ta.getString(textId);

			if (title != null) {
				// The layout editor preview shows the raw attribute string, since localisation is
				// not available there.
				if (isInEditMode()) {
					startTextView.setText(title);
				} else {
					startTextView.setText(LocalisationHelper.localise(title));
				}
			}
		} finally {
			ta.recycle();
		}

	}

	/**
	 * Sets the end TextView's text and makes it visible.
	 * @param text the text to set
	 */
	public void setEndText(CharSequence text) {
		endTextView.setVisibility(VISIBLE);
		endTextView.setText(text);
	}

	/**
	 * Hides the end TextView.
	 */
	public void clearEndText() {
		endTextView.setVisibility(GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		final boolean endShown = endTextView.getVisibility() != GONE;
		final int spacing = endShown ? textSpacing : 0;

		measureChildWithMargins(startTextView, widthMeasureSpec, spacing, heightMeasureSpec, 0);
		if (endShown) {
			measureChildWithMargins(endTextView, widthMeasureSpec, textSpacing, heightMeasureSpec, 0);
		} else {
			endTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
		}
		// If both texts plus the spacing overflow the row, the side that is narrower than half the
		// row keeps its width and the other is shrunk. For example, with width 300, start 100, end
		// 250 and spacing 10, start fits within half (200 < 300), so end is remeasured with 110 px
		// used.
		if (startTextView.getMeasuredWidth() + endTextView.getMeasuredWidth() + spacing > widthSize) {
			if (startTextView.getMeasuredWidth() * 2 < widthSize) {
				//Shrink end TextView to fit
				measureChildWithMargins(endTextView, widthMeasureSpec, startTextView.getMeasuredWidth() + textSpacing, heightMeasureSpec, 0);
			} else if (endTextView.getMeasuredWidth() * 2 < widthSize) {
				//Shrink start TextView to fit
				measureChildWithMargins(startTextView, widthMeasureSpec, endTextView.getMeasuredWidth() + textSpacing, heightMeasureSpec, 0);
			} else {
				//Both TextViews are too wide, force their widths to be half the available space each.
				measureChildWithMargins(endTextView, widthMeasureSpec, (textSpacing + widthSize)/2, heightMeasureSpec, 0);
				// When both are wider than half the row, each gets about half. For example, with
				// width 300 and spacing 10, 155 px counts as used, leaving 145 px each.
				measureChildWithMargins(startTextView, widthMeasureSpec, (textSpacing + widthSize)/2, heightMeasureSpec, 0);
			}

		}
		// For a non-exact width the view shrinks to its content, never wider than the limit it was
		// given.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			widthSize = Math.min(widthSize, startTextView.getMeasuredWidth() + endTextView.getMeasuredWidth() + spacing);
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize =  MeasureSpec.getSize(heightMeasureSpec);

		if (heightMode != MeasureSpec.EXACTLY) {
			if (heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(heightSize, Math.max(startTextView.getMeasuredHeight(), endTextView.getMeasuredHeight()));
			} else {
				heightSize = Math.max(startTextView.getMeasuredHeight(), endTextView.getMeasuredHeight());
			}
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * Position two TextViews on the left and right, either bottom aligned or vertically centered
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;
		final int height = b - t;

		// The default bottom-aligns each text by putting all spare height above it.
		int startTopMargin = height - startTextView.getMeasuredHeight();
		int endTopMargin = height - endTextView.getMeasuredHeight();
		int startBottomMargin = 0;
		int endBottomMargin = 0;
		if (textCentered) {
			// The spare height is split between top and bottom. With an odd amount, the extra
			// pixel goes on top.
			startBottomMargin = startTopMargin / 2;
			startTopMargin = startTopMargin - startBottomMargin;

			endBottomMargin = endTopMargin / 2;
			endTopMargin = endTopMargin - endBottomMargin;

		}

		//Left Text
		startTextView.layout(0, startTopMargin, startTextView.getMeasuredWidth(), height - startBottomMargin);
		//Right Text
		endTextView.layout(width - endTextView.getMeasuredWidth(), endTopMargin, width, height - endBottomMargin);
	}

	/**
	 * From the generic layout, constructs the TextView which will be placed on the left of the layout
	 * @param context the context
	 * @return the new TextView
	 */
	protected abstract TextView constructStartTextView(Context context);

	/**
	 * From the generic layout, constructs the TextView which will be placed on the right of the layout
	 * @param context the context
	 * @return the new TextView
	 */
	protected abstract TextView constructEndTextView(Context context);

}
