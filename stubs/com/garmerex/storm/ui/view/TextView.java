// Stand-in for the content framework's text view: a text view that shows a text property through
// the registered text processor.
package com.garmerex.storm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.property.TextProperty;

public class TextView extends AppCompatTextView
{
	public TextView(Context context)
	{
		super(context);
	}

	public TextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void populate(TextProperty text)
	{
		setText(text == null ? null : (CharSequence)UiSettings.getInstance().getTextProcessor().process(text));
	}
}
