// Stand-in for the content framework's text quiz question row: shows the question's title.
package com.garmerex.storm.ui.quiz.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class TextQuizItemViewHolder extends QuizItemViewHolder
{
	public TextQuizItemViewHolder(View view, TextView title)
	{
		super(view, title);
	}

	public static class Factory extends ViewHolderFactory
	{
		@Override
		public TextQuizItemViewHolder createViewHolder(ViewGroup parent)
		{
			LinearLayout row = createQuestionRow(parent);
			return new TextQuizItemViewHolder(row, (TextView)row.getChildAt(0));
		}
	}
}
