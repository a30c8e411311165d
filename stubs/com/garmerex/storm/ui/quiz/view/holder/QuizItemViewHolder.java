// Stand-in for the content framework's quiz question row: shows a question's title.
package com.garmerex.storm.ui.quiz.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.quiz.model.quiz.QuizItem;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class QuizItemViewHolder extends ViewHolder<QuizItem>
{
	protected final TextView title;

	public QuizItemViewHolder(View view, TextView title)
	{
		super(view);
		this.title = title;
	}

	@Override
	public void populateView(QuizItem model)
	{
		title.populate(model.getTitle());
	}

	protected static LinearLayout createQuestionRow(ViewGroup parent)
	{
		LinearLayout row = ViewHolderFactory.createRow(parent, LinearLayout.VERTICAL);
		row.addView(new TextView(parent.getContext()));
		return row;
	}
}
