/*
 * Inflates a small layout holding an icon and a message and shows one of four reward states. A
 * previous step gets a dimmed star and the current step a full star. The next step and the one
 * after each get an incomplete star with their own text.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.rewards.RewardState;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class RewardStateView extends LinearLayout
{
    private ImageView imageView;
    private TextView message;
    
    public RewardStateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    
        init(context);
    }
    
    public RewardStateView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    
        init(context);
    }
    
    private void init(Context context)
    {
        // Inflation comes first so the lookups below can find the children inside this view.
        View.inflate(context, R.layout.reward_state_view, this);
    
        this.message = findViewById(com.airbnb.lottie.R.id.message);
        this.imageView = findViewById(androidx.media.R.id.icon);
    }
    
    public void setRewardState(RewardState rewardState)
    {
        updateView(rewardState);
    }

    private void updateView(RewardState rewardState)
    {
        // Alpha is set only for PREVIOUS, so later calls with other states leave the image alpha
        // unchanged. Each case sets a localised text chosen by key.
        switch(rewardState)
        {
            case PREVIOUS:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star));
                imageView.setAlpha(0.6f);
                message.setText(LocalisationHelper.localise("_REWARD_PREVIOUS_STEP_TITLE"));
                break;
            case CURRENT:
                message.setText(LocalisationHelper.localise("_REWARD_CURRENT_STEP_TITLE"));
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star));
                break;
            // NEXT and NEXT_AFTER show the same incomplete star and differ only in the message
            // key.
            case NEXT:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star_incomplete));
                message.setText(LocalisationHelper.localise("_REWARD_UPCOMING_STEP_TITLE"));
                break;
            case NEXT_AFTER:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star_incomplete));
                message.setText(LocalisationHelper.localise("_REWARD_NEXT_STEP_TITLE"));
                break;
        }
    }
}
