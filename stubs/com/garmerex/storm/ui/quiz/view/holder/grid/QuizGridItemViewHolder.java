// Stand-in for the content framework's quiz grid cell: shows the quiz's title and opens the quiz.
package com.garmerex.storm.ui.quiz.view.holder.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.quiz.model.grid.QuizGridItem;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class QuizGridItemViewHolder extends ViewHolder<QuizGridItem>
{
	protected final TextView title;

	public QuizGridItemViewHolder(View view, TextView title)
	{
		super(view);
		this.title = title;
	}

	@Override
	public void populateView(QuizGridItem model)
	{
		title.populate(model.getTitle());
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public QuizGridItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createRow(parent, LinearLayout.VERTICAL);
			TextView title = new TextView(parent.getContext());
			row.addView(title);
			return new QuizGridItemViewHolder(row, title);
		}
	}
}
