/*
 * Binds one reward tier card in a stacked list of tiers: card colour, tier image, state badge,
 * title, earned message, surpassed label, and two brick bars linking it to the cards above and
 * below. The constructor localises the inflated tree once and caches each child view plus the
 * card's original background, which populate needs to restore the colour on recycled cards.
 * Because populate makes all dividers and bars visible again, hideTopDivider and hideBottomDivider
 * take effect only when called after it for the same bind.
 */
package com.garmerex.arc.view.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.rewards.RewardProgress;
import com.garmerex.arc.model.models.rewards.RewardState;
import com.garmerex.arc.model.models.rewards.RewardTier;
import com.garmerex.arc.view.BrickBar;
import com.garmerex.arc.view.DonationRewardStateView;
import com.garmerex.arc.view.ReverseBrickBar;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.squareup.picasso.Picasso;

public class RewardsCellHolder extends RecyclerView.ViewHolder{

    private CardView cardView;
    private ColorStateList defaultCardBackground;
    private DonationRewardStateView rewardStateView;
    private ImageView image;
    private TextView name;
    private TextView earnedMessage;
    private TextView surpassed;
    private View overlay;
    private View topLeftDivider;
    private View topRightDivider;
    private View bottomLeftDivider;
    private View bottomRightDivider;
    private BrickBar progressBar;
    private ReverseBrickBar reverseProgressBar;
    private Context context;

    public RewardsCellHolder(View v) {
        super(v);
        LocalisationHelper.localise(v);

        context = v.getContext();

        cardView = v.findViewById(R.id.reward_cell_card_container);
        // This is captured before any populate call, because populate overwrites the colour and
        // needs this value to undo the grey given to upcoming tiers.
        defaultCardBackground = cardView.getCardBackgroundColor();
        image = v.findViewById(R.id.reward_cell_card_image);
        rewardStateView = v.findViewById(R.id.reward_cell_card_reward_state);
        name = v.findViewById(R.id.reward_cell_card_name);
        earnedMessage = v.findViewById(R.id.reward_cell_card_earned_message);
        surpassed = v.findViewById(R.id.reward_cell_card_surpassed);
        overlay = v.findViewById(R.id.overlay);
        topLeftDivider = v.findViewById(R.id.top_left_horizontal_divider);
        topRightDivider = v.findViewById(R.id.top_right_horizontal_divider);
        bottomLeftDivider = v.findViewById(R.id.bottom_left_horizontal_divider);
        bottomRightDivider = v.findViewById(R.id.bottom_right_horizontal_divider);
        progressBar = v.findViewById(R.id.progress_brickbar);
        reverseProgressBar = v.findViewById(R.id.reverse_progress_brickbar);
    }

    public void populate(RewardState rewardState, RewardTier tier, int howManyBricksAbove, int howManyBricksBelow, RewardProgress progress) {
        // Upcoming tiers get a grey card background; other tiers get the layout's original colour.
        if (rewardState == RewardState.NEXT || rewardState == RewardState.NEXT_AFTER) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.medium_shadow_grey));
        } else {
            cardView.setCardBackgroundColor(defaultCardBackground);
        }
        // The adapter hides the first card's top and the last card's bottom links; a recycled
        // holder shows them again.
        topLeftDivider.setVisibility(View.VISIBLE);
        topRightDivider.setVisibility(View.VISIBLE);
        reverseProgressBar.setVisibility(View.VISIBLE);
        bottomLeftDivider.setVisibility(View.VISIBLE);
        bottomRightDivider.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        overlay.setVisibility(rewardState == RewardState.PREVIOUS ? View.VISIBLE : View.GONE);

        Picasso.get().load(tier.getImageUrl()).fit().centerInside().into(image);

        // The count still needed is the tier target minus current donations. For example, a
        // 10-donation tier with 7 done passes 3, and once the tier is reached the value is zero or
        // negative.
        rewardStateView.setRewardState(
                rewardState,
                tier.getDonationCount() - progress.getCurrentDonationCount());

        name.setText(tier.getTitle());

        // Only targets above one use the plural text. Both templates fill {KEY1} with the target
        // and {KEY2} with the procedure type from progress.
        if (tier.getDonationCount() > 1) {
            earnedMessage.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_EARNED_PLURAL_TITLE")
                    .replace("{KEY1}", String.valueOf(tier.getDonationCount()))
                    .replace("{KEY2}", progress.getProcedureType()));
        } else {
            earnedMessage.setText(LocalisationHelper.localise("_REWARDS_PROGRAM_EARNED_SINGULAR_TITLE")
                    .replace("{KEY1}", String.valueOf(tier.getDonationCount()))
                    .replace("{KEY2}", progress.getProcedureType()));
        }

        surpassed.setText(LocalisationHelper.localise("_REWARD_SURPASSED_STEP_TITLE"));

        // The surpassed label is shown only for already reached tiers.
        surpassed.setVisibility(rewardState == RewardState.PREVIOUS ? View.VISIBLE : View.GONE);

        // The bar above the card and the bar below it both measure the current donation count
        // against this tier, and only the lower one also takes the state. Their brick counts come
        // from the caller's arguments.
        reverseProgressBar.setProgress(progress.getCurrentDonationCount(), tier);
        progressBar.setProgress(progress.getCurrentDonationCount(), tier, rewardState);
        reverseProgressBar.setNumberOfBricks(howManyBricksAbove);
        progressBar.setNumberOfBricks(howManyBricksBelow);
    }

    /**
     * Hides the link into this card from above, meaning both top dividers and the reverse bar; the
     * next populate makes them visible again.
     */
    public void hideTopDivider() {
        topLeftDivider.setVisibility(View.GONE);
        topRightDivider.setVisibility(View.GONE);
        reverseProgressBar.setVisibility(View.GONE);
    }

    /**
     * Does the same as hideTopDivider for the link below, hiding both bottom dividers and the
     * lower brick bar.
     */
    public void hideBottomDivider() {
        bottomRightDivider.setVisibility(View.GONE);
        bottomLeftDivider.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
