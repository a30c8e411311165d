/*
 * Inflates a small layout holding an icon and a message and fills both from a reward state and a
 * progress count. setRewardState picks a star drawable, dims it for past rewards and sets a
 * localised text. For upcoming rewards that text has the progress number inserted.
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

public class DonationRewardStateView extends LinearLayout
{
    private ImageView imageView;
    private TextView message;
    
    public DonationRewardStateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    
        init(context);
    }
    
    public DonationRewardStateView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    
        init(context);
    }
    
    private void init(Context context)
    {
        // The layout is inflated into this view, so the child lookups below must come after it.
        View.inflate(context, R.layout.donation_reward_state_view, this);
    
        this.message = findViewById(com.airbnb.lottie.R.id.message);
        this.imageView = findViewById(androidx.media.R.id.icon);
    }

    public void setRewardState(RewardState rewardState, int progress)
    {
        updateView(rewardState, progress);
    }

    private void updateView(RewardState rewardState, int progress)
    {
        // Alpha is set only in the PREVIOUS case; the other cases leave the image's current alpha
        // as it is.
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

            case NEXT:
            // NEXT and NEXT_AFTER share one branch, both showing the incomplete star and the same
            // counted text.
            case NEXT_AFTER:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.star_incomplete));

                // Above one the plural text is used, otherwise the singular. Progress 3 gives the
                // plural string with {KEY} replaced by 3, while 1, 0 or a negative value picks the
                // singular.
                if (progress > 1)
                {
                    message.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_TO_REWARD_PLURAL_TITLE").replace("{KEY}", String.valueOf(progress)));
                }
                else
                {
                    message.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_TO_REWARD_SINGULAR_TITLE").replace("{KEY}", String.valueOf(progress)));
                }
                break;
        }
    }
}
