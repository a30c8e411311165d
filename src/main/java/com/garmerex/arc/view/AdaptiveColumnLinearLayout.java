package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps every child in its own horizontal row, then on each measure pairs rows into two columns
 * and falls back to one column when any paired text would not fit on one line.
 */
public class AdaptiveColumnLinearLayout extends LinearLayout
{
	public AdaptiveColumnLinearLayout(Context context)
	{
		super(context);
	}

	public AdaptiveColumnLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AdaptiveColumnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public AdaptiveColumnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params)
	{
		// Each added child gets a fresh row; arranging code casts every direct child to
		// LinearLayout and relies on this wrapper.
		LinearLayout row = new LinearLayout(getContext());

		// Zero width with weight 1 lets two children in one row share its width equally.
		row.addView(child, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

		super.addView(row, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void arrangeViewsInTwoColumns()
	{
		// Each odd row's child is pulled up into the even row before it, so rows 0 and 1 become
		// row 0 with two items and row 1 is left empty.
		for(int i = 0; i < getChildCount(); i++)
		{
			if(i % 2 != 0)
			{
				LinearLayout lastRow = (LinearLayout) getChildAt(i);

				if(lastRow.getChildCount() > 0)
				{
					View v = lastRow.getChildAt(0);

					lastRow.removeView(v);

					LinearLayout previousRow = (LinearLayout) getChildAt(i - 1);
					previousRow.addView(v);

					// Visibility is only adjusted when the pulled-up row now holds a pair.
					if(previousRow.getChildCount() > 1)
					{
						boolean popLastRow = true;

						for(int j = 0; j < previousRow.getChildCount(); j++)
						{
							View child = previousRow.getChildAt(j);

							if(child.getVisibility() == View.VISIBLE)
							{
								// As we have a visible view here, we can't pop this row,
								// but we do need to check all items are visible
								popLastRow = false;
							}
							else if(child.getVisibility() == View.GONE && i > 1)
							{
								// Hide this item so that the layout doesn't change in size
								child.setVisibility(View.INVISIBLE);
							}
							else if(child.getVisibility() == View.INVISIBLE && i == 1)
							{
								// Collapse placeholders in the first row
								child.setVisibility(View.GONE);
							}
						}

						// A pair with no visible child is collapsed entirely, so the row takes no
						// space.
						if(popLastRow)
						{
							for(int j = 0; j < previousRow.getChildCount(); j++)
							{
								previousRow.getChildAt(j).setVisibility(View.GONE);
							}
						}
					}
					else
					{
						// A lone item moved up has no partner to keep its width, so an invisible
						// placeholder is collapsed instead.
						if(v.getVisibility() == View.INVISIBLE)
						{
							v.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	private void arrangeItemsInOneColumn()
	{
		// Reverses the pairing: the second item of each even row goes back down to the following
		// row, which arrangeViewsInTwoColumns left empty.
		for(int rowCount = 0; rowCount < getChildCount(); rowCount++)
		{
			LinearLayout row = (LinearLayout) getChildAt(rowCount);

			// Move the second item of a row into the next row
			if(rowCount % 2 == 0 && rowCount + 1 < getChildCount() && row.getChildCount() > 1)
			{
				View v = row.getChildAt(1);

				row.removeView(v);

				LinearLayout nextRow = (LinearLayout) getChildAt(rowCount + 1);
				nextRow.addView(v);
			}

			// Reset any extra items that we've not been able to restore
			if(row.getChildCount() > 0 && row.getChildAt(0).getVisibility() == View.INVISIBLE)
			{
				// Placeholders hidden by the two-column pass would leave blank rows once each item
				// has its own row.
				row.getChildAt(0).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Measures up to twice: first in two columns, then again in one column only if some text would
	 * wrap.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Move view into rows of two
		arrangeViewsInTwoColumns();

		// Call super class with two rows
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Check if any text wraps within the view
		boolean doesViewTextOverflow = false;

		// Only rows holding two items are checked; a lone item already has the full width.
		for(int i = 0; i < getChildCount(); i++)
		{
			LinearLayout row = (LinearLayout) getChildAt(i);

			if(row.getChildCount() >= 2)
			{
				doesViewTextOverflow = doesViewTextOverflow
						|| doesViewTextOverflow(row.getChildAt(0))
						|| doesViewTextOverflow(row.getChildAt(1));
			}
		}

		// If some text has wrapped, move the view into one column and remeasure
		if(doesViewTextOverflow)
		{
			arrangeItemsInOneColumn();

			// Children must be remeasured after moving, otherwise the two-column sizes would be
			// used.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Walks nested groups depth-first; gone groups are skipped because their measured widths are
	 * not meaningful.
	 */
	private boolean doesViewTextOverflow(View view)
	{
		if(view instanceof ViewGroup)
		{
			if(view.getVisibility() == View.GONE)
			{
				return false;
			}

			boolean doesViewTextOverflow = false;

			ViewGroup viewGroup = (ViewGroup) view;

			for(int i = 0; i < viewGroup.getChildCount(); i++)
			{
				doesViewTextOverflow = doesViewTextOverflow || doesViewTextOverflow(viewGroup.getChildAt(i));
			}

			return doesViewTextOverflow;
		}
		else if(view instanceof TextView)
		{
			return doesTextExceedOneLine((TextView) view);
		}

		return false;
	}

	/**
	 * Compares the single-line text width plus horizontal padding with the measured width, e.g.
	 * 180px of text plus 16px padding in a 190px view counts as overflowing.
	 */
	private boolean doesTextExceedOneLine(TextView textView)
	{
		float textWidth = textView.getPaint().measureText(textView.getText().toString())
				+ textView.getPaddingStart()
				+ textView.getPaddingEnd();

		return textWidth > textView.getMeasuredWidth();
	}

	/**
	 * Method to rearrange items based on an order provided
	 *
	 * @param sortOrder A map of views that will tell us the order we want to display views in
	 *
	 */
	public void rearrangeChildrenByVisibility(final Map<View, Integer> sortOrder)
	{
		// Collects the leaf views out of every row wrapper, detaching each so it can be re-added
		// to a new row.
		ArrayList<View> columnViews = new ArrayList<>(getChildCount());
		// Get all items in columns
		for(int i = 0; i < getChildCount(); i++)
		{
			LinearLayout columnChild = (LinearLayout) getChildAt(i);
			for(int j = 0; j < columnChild.getChildCount(); j++)
			{
				columnViews.add(columnChild.getChildAt(j));
			}
			columnChild.removeAllViews();
		}
		// Empty existing columns
		removeAllViews();

		// Sort items by two criteria
		// 1. Any empty or invisible views go to the end;
		columnViews.sort((c1, c2) -> {
			// Visible views sort ahead of any non-visible one; invisible and gone views are not
			// ordered against each other by visibility and fall to rank.
			if(c1 == c2)
			{
				return 0;
			}

			if((c1.getVisibility() == VISIBLE) != (c2.getVisibility() == VISIBLE))
			{
				// We want active items first
				if(c1.getVisibility() == VISIBLE)
				{
					return -1;
				}
				else // c2 == VISIBLE
				{
					return 1;
				}
			}

			// 2. If both views are visible, or both are not, sort by their rank.
			// Views without a rank are given the largest possible rank so they sort last
			Integer r1 = sortOrder.getOrDefault(c1, Integer.MAX_VALUE);
			Integer r2 = sortOrder.getOrDefault(c2, Integer.MAX_VALUE);
			// Guards against a map that holds an explicit null rank.
			if(r1 == null)
			{
				r1 = Integer.MAX_VALUE;
			}

			if(r2 == null)
			{
				r2 = Integer.MAX_VALUE;
			}
			// Ranks must stay non-negative; a negative rank against Integer.MAX_VALUE overflows
			// the subtraction and inverts the order.
			return r1 - r2;
		});

		// Move sorted views into the weighted layout
		for(View v : columnViews)
		{
			// Goes through the overridden addView, so each view is wrapped in its own row again.
			addView(v);
		}
	}
}
