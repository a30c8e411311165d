/*
 * Binds a Team to a leaderboard row: its position number, its avatar, its name and a localised
 * saved-lives line. The view is inflated through HolderPopulateView from TeamItemBinding. populate
 * reads every value from the Team on each call, so a recycled row shows only the current team.
 */
package com.garmerex.arc.view.holder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.TeamItemBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import java.text.NumberFormat;

public class LeaderboardHolderPopulate extends HolderPopulateView<Team, TeamItemBinding> {

    /**
     * Creates an instance of {@link LeaderboardHolderPopulate}
     *
     * @param parent The parent UI view which the view holder will be attached to
     */
    public LeaderboardHolderPopulate(ViewGroup parent) {
        super(parent, TeamItemBinding.class);
    }

    /**
     * Populate team details to their relevant views.
     *
     * @param team The team object with data to populate.
     */
    @Override
    public void populate(Team team) {
        binding.teamNumber.setText(String.valueOf(team.getPosition()));
        if (team.getAvatar() == null) {
            Glide.with(itemView)
                    .load(R.drawable.team_generic_avatar)
                    .into(binding.teamIcon);
        } else {
            // Remote avatars are resized to a square of max_avatar_size pixels on each side and
            // centre-cropped. If the load fails, the generic team drawable is shown, the same one
            // used when the team has no avatar.
            RequestOptions requestOptions = new RequestOptions()
                    .override(itemView.getResources()
                            .getDimensionPixelSize(R.dimen.max_avatar_size),
                            itemView.getResources().getDimensionPixelSize(R.dimen.max_avatar_size))
                    .centerCrop();

            Glide.with(itemView)
                    .load(AvatarController.getHighRes(team.getAvatar()))
                    .apply(requestOptions)
                    .error(R.drawable.team_generic_avatar)
                    .into(binding.teamIcon);
        }

        // An empty or null name is shown as the placeholder "- -".
        binding.teamName.setText(
                TextUtils.isEmpty(team.getName()) ? "- -" : team.getName()
        );

        // Lives are formatted with the default locale's NumberFormat, so 1234 becomes "1,234" in
        // an English locale. The result fills the KEY placeholder of the localised string.
        binding.teamLives.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_SAVED_LIVES",
                new Mapping("KEY", NumberFormat.getInstance().format(team.getTotals().getLives()))));
    }
}
