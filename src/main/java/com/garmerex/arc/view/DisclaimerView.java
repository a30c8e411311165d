/*
 * Expandable disclaimer panel: a tappable title row with a chevron sits above a body container.
 * The body holds a text view built from the XML body attribute and/or bullet views added by
 * setBulletBodyText. Tapping the title flips the body container between GONE and VISIBLE, toggles
 * its first child with it and rotates the chevron to 180 or 0 degrees. Body content is only
 * appended, never cleared, so each call to setBulletBodyText adds bullets after the existing ones.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmerex.arc.blood.R;

import java.util.List;

public class DisclaimerView extends RelativeLayout
{
    private LinearLayout disclaimerTitleContainer;
    private LinearLayout disclaimerBodyContainer;
    private ImageView disclaimerChevronImageView;

    public DisclaimerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public DisclaimerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        View.inflate(context, R.layout.disclaimer_view, this);

        disclaimerChevronImageView = findViewById(R.id.disclaimer_chevron);
        TextView disclaimerTitleTextView = findViewById(R.id.disclaimer_title_text);
        disclaimerTitleContainer = findViewById(R.id.disclaimer_title_container);
        disclaimerBodyContainer = findViewById(R.id.disclaimer_body_container);

        // Without attributes, the title keeps whatever text the layout gives it and no body text
        // view is added.
        if (attrs != null)
        {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.DisclaimerView, 0, 0);
            String disclaimerTitle;
            String disclaimerBody;

            try
            {
                // Index 1 of the DisclaimerView styleable holds the title and index 0 holds the
                // body.
                disclaimerTitle = typedArray.getString(1);
                disclaimerBody = typedArray.getString(0);
            }
            finally
            {
                typedArray.recycle();
            }

            // A missing or empty title shows the placeholder "- -" instead of a blank row.
            String displayTitle = TextUtils.isEmpty(disclaimerTitle) ? "- -" : disclaimerTitle;
            disclaimerTitleTextView.setText(displayTitle);

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            if( layoutInflater != null && !TextUtils.isEmpty(disclaimerBody))
            {
                // Inflating with a null root discards the layout_ attributes of the inflated XML
                // root, so the container's default layout params apply when the view is added.
                TextView textView = (TextView) layoutInflater.inflate(R.layout.disclaimer_text_view, null);

                textView.setText(disclaimerBody);

                disclaimerBodyContainer.addView(textView);
            }
        }

        disclaimerTitleContainer.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggling reads getChildAt(0); with neither body text nor bullets the call
                // returns null and only the container and chevron are toggled.
                View firstChild = disclaimerBodyContainer.getChildAt(0);
                // The first tap opens the panel only if the container starts out GONE; otherwise
                // the first tap closes it.
                if (disclaimerBodyContainer.getVisibility() == GONE)
                {
                    if (firstChild != null) firstChild.setVisibility(VISIBLE);
                    disclaimerBodyContainer.setVisibility(VISIBLE);
                    animateChevron(180f);
                }
                else
                {
                    animateChevron(0f);
                    // Only the first child is hidden directly; any further bullets disappear
                    // because their container does.
                    if (firstChild != null) firstChild.setVisibility(GONE);
                    disclaimerBodyContainer.setVisibility(GONE);
                }
            }
        });
    }

    private void animateChevron(float rotation)
    {
        // The animation targets an absolute angle, so repeated taps swing the chevron between 0
        // and 180 degrees instead of accumulating rotation.
        disclaimerChevronImageView.animate().rotation(rotation).start();
    }

    public void setBulletBodyText(List<String> disclaimerBullets)
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Null or empty entries are skipped, and a null list throws NullPointerException in the
        // loop.
        for(String disclaimer : disclaimerBullets)
        {
            if (layoutInflater != null && !TextUtils.isEmpty(disclaimer))
            {
                TextView disclaimerText = (TextView) layoutInflater.inflate(R.layout.disclaimer_bullet_view, null);
                disclaimerText.setText(disclaimer);
                disclaimerBodyContainer.addView(disclaimerText);
            }
        }
    }


    private enum DisclaimerViewState
    {
        OPEN, CLOSE
    }
}
