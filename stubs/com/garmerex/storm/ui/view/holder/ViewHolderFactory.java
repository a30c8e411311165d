// Stand-in for the content framework's view holder factory: makes the view holder, and its views,
// for a row of a content list. The rows' views are built in code.
package com.garmerex.storm.ui.view.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderFactory
{
	public abstract ViewHolder<?> createViewHolder(ViewGroup parent);

	/**
	 * A full-width row with standard padding, laying its views out in the given orientation.
	 */
	public static LinearLayout createRow(ViewGroup parent, int orientation)
	{
		Context context = parent.getContext();
		int padding = dp(context, 16);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(orientation);
		row.setPadding(padding, padding, padding, padding);
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	public static int dp(Context context, int dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
