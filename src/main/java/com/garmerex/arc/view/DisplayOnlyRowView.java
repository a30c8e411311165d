/*
 * A read-only row built on GenericTwoTextView that supplies start and end text views styled as row
 * text. The start text is filled from XML attributes.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garmerex.arc.blood.R;

public class DisplayOnlyRowView extends GenericTwoTextView
{
    public DisplayOnlyRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0, true);
        // The start text is read from index 0 of the InputHeaderView styleable, which this view
        // shares.
        populateStartTextFromXMLAttrs(context, attrs, R.styleable.InputHeaderView, 0);
    }

    @Override
    protected TextView constructStartTextView(Context context)
    {
        return new TextView(context, null, 0, R.style.RowView_Text);
    }

    @Override
    protected TextView constructEndTextView(Context context)
    {
        return new TextView(context, null, 0, R.style.RowView_EndText);
    }
}
