/*
 * Pages through the tiers of one reward program in a ViewPager, with one page per tier built from
 * the tier's image, title and required donation count plus the user's shared RewardProgress.
 * instantiateItem inflates a page, fills it from the tier at that position, adds it to the
 * container and returns the page's root view as its key. isViewFromObject and destroyItem both
 * cast that key to LinearLayout, so the inflated layout's root must be a LinearLayout or they
 * throw ClassCastException.
 */
package com.garmerex.arc.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.rewards.RewardProgram;
import com.garmerex.arc.model.models.rewards.RewardProgress;
import com.garmerex.arc.model.models.rewards.RewardState;
import com.garmerex.arc.model.models.rewards.RewardTier;
import com.garmerex.arc.view.RewardStateView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

public class RewardProgramAdapter extends PagerAdapter {
    private Context context;
    private RewardProgress rewardProgress;
    private RewardProgram rewardPrograms;
    @NotNull
    private LayoutInflater layoutInflater;

    /**
     * rewardPrograms supplies the tiers and the procedure type, and rewardProgress supplies the
     * user's counts; the inflater is fetched once here and reused for every page.
     */
    public RewardProgramAdapter(Context context, RewardProgram rewardPrograms, RewardProgress rewardProgress) {
        this.context = context;
        this.rewardPrograms = rewardPrograms;
        this.rewardProgress = rewardProgress;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per tier, so an empty tier list gives an empty pager.
        return rewardPrograms.getTiers().size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {

        // The object is the root view returned by instantiateItem, so a plain identity check
        // matches a page to its key.
        return view == ((LinearLayout) object);
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, final int position) {

        // attachToRoot is false, so view is the layout root itself, and it is added to the
        // container by hand further down.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.reward_program_item_view, container, false);
        ImageView imageView;
        RewardStateView rewardStateView;
        TextView numberOfDonations;
        TextView nameView;
        TextView earnedMessage;

        imageView = view.findViewById(R.id.image);
        rewardStateView = view.findViewById(R.id.reward_state);
        numberOfDonations = view.findViewById(R.id.number_of_donations);
        nameView = view.findViewById(R.id.name);
        earnedMessage = view.findViewById(R.id.earned_message);

        RewardTier dataModel = rewardPrograms.getTiers().get(position);
        Picasso.get().load(dataModel.getImageUrl()).into(imageView);
        nameView.setText(dataModel.getTitle());
        // Counts above one take the plural string, and zero or one take the singular; in both,
        // {KEY1} gets the tier's count and {KEY2} the program's procedure type, so a count of 3
        // fills the plural text with "3".
        if (dataModel.getDonationCount() > 1) {
            earnedMessage.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_EARNED_PLURAL_TITLE")
                    .replace("{KEY1}", String.valueOf(dataModel.getDonationCount())).replace("{KEY2}", rewardPrograms.getProcedureType()));

        } else {
            earnedMessage.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_EARNED_SINGULAR_TITLE")
                    .replace("{KEY1}", String.valueOf(dataModel.getDonationCount())).replace("{KEY2}", rewardPrograms.getProcedureType()));

        }
        // The tier's state decides which progress message goes into numberOfDonations.
        RewardState state = rewardProgress.getStateOfTier(dataModel);
        rewardStateView.setRewardState(state);
        // Donations still needed to reach this tier: a tier at 10 with 4 donations made gives 6,
        // which takes the plural branch. Only the NEXT and NEXT_AFTER cases read it.
        int diff = dataModel.getDonationCount() - rewardProgress.getCurrentDonationCount();
        // Any state not listed below leaves numberOfDonations untouched.
        switch (state) {
            case PREVIOUS:
                numberOfDonations.setText(LocalisationHelper.localise("_REWARD_SURPASSED_STEP_TITLE"));
                break;
            case CURRENT:
                // For the current tier the count comes from getDonationsUntilNextReward, not from
                // diff, because diff measures against this tier's own count.
                if (rewardProgress.getDonationsUntilNextReward() > 1) {
                    numberOfDonations.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_UPGRADE_PLURAL_TITLE")
                            .replace("{KEY1}", String.valueOf(rewardProgress.getDonationsUntilNextReward())).replace("{KEY2}", rewardProgress.getProcedureType()));
                } else {
                    numberOfDonations.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_UPGRADE_SINGULAR_TITLE")
                            .replace("{KEY1}", String.valueOf(rewardProgress.getDonationsUntilNextReward())).replace("{KEY2}", rewardProgress.getProcedureType()));
                }
                break;
            case NEXT:
            case NEXT_AFTER:
                // A diff of 1 or less, including zero or negative values, takes the singular text.
                if (diff > 1) {
                    numberOfDonations.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_PROGRESS_PLURAL_TITLE")
                            .replace("{KEY1}", String.valueOf(diff)).replace("{KEY2}", rewardProgress.getProcedureType()));

                } else {
                    numberOfDonations.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_PROGRESS_SINGULAR_TITLE")
                            .replace("{KEY1}", String.valueOf(diff)).replace("{KEY2}", rewardProgress.getProcedureType()));
                }
                break;
        }

        // On the last tier, when it is current, no further tier exists to count toward, so the
        // message is hidden. INVISIBLE keeps its space so the page layout does not shift.
        if ((rewardPrograms.getTiers().size() - 1 == position) && state == RewardState.CURRENT) {
            numberOfDonations.setVisibility(View.INVISIBLE);
        }

        // PagerAdapter expects the page to be added here, and the returned view is the key later
        // passed to isViewFromObject and destroyItem.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // The object is the root view added in instantiateItem, so removing it undoes that add.
        container.removeView(((LinearLayout) object));
    }


}
