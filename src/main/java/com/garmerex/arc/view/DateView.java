/*
 * Compound layout that shows a header, a month abbreviation with either the day number or a
 * calendar icon, an optional body line and an optional label. init reads two styleable attributes,
 * inflates the layout into this view and caches the child views. setDate, setBodyText and
 * setLabelText then update those children and can be called in any order after construction.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.DateTimestamp;

import java.util.Locale;

import org.threeten.bp.format.TextStyle;

public class DateView extends LinearLayout
{
    private TextView eligibleDate;
    private TextView body;
    private TextView dayMonth;
    private TextView month;
    private View labelContainer;

    public DateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public DateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        boolean displayCalIcon;
        String headerText;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateView, 0, 0);

        try
        {
            // Indexes refer to positions in the DateView styleable array: index 0 is the icon flag
            // (default false) and index 1 is the header text. Both are read before recycle,
            // because the array cannot be used afterwards.
            displayCalIcon = a.getBoolean(0, false);
            headerText = a.getString(1);
        }
        finally
        {
            a.recycle();
        }

        View.inflate(context, R.layout.date_view,this);

        TextView header = findViewById(R.id.date_title);
        body = findViewById(R.id.date_body);
        eligibleDate = findViewById(R.id.eligible_date);

        month = findViewById(R.id.month);
        dayMonth = findViewById(R.id.day_month);
        labelContainer = findViewById(R.id.label_container);
        eligibleDate = findViewById(R.id.eligible_date);

        ImageView calendarImage = findViewById(R.id.calendar_image);

        // With the icon on, the day number is removed. With it off, the icon is INVISIBLE rather
        // than GONE, so it still reserves its space.
        if(displayCalIcon)
        {
            calendarImage.setVisibility(VISIBLE);
            dayMonth.setVisibility(GONE);
        }
        else
        {
            calendarImage.setVisibility(INVISIBLE);
            dayMonth.setVisibility(VISIBLE);
        }

        // If the header attribute is absent, headerText is null and the header shows no text.
        header.setText(headerText);
    }


    public  void setDate(DateTimestamp dateTimestmap)
    {
        if(dateTimestmap != null)
        {
            // The month uses a short US-English name, e.g. "Mar" on any device language, and the
            // day prints as a plain number such as "7". A null timestamp leaves the previous
            // values shown.
            month.setText(dateTimestmap.getLocalDateTime().getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            dayMonth.setText(String.valueOf(dateTimestmap.getLocalDateTime().getDayOfMonth()));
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

    public void setLabelText(String labelText)
    {
        // An empty label hides the whole label container, not just the text inside it.
        if(!TextUtils.isEmpty(labelText))
        {
            eligibleDate.setText(labelText);
            labelContainer.setVisibility(VISIBLE);
        }
        else
        {
            labelContainer.setVisibility(GONE);
        }
    }
}
