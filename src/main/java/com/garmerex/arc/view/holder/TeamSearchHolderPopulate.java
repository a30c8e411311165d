/*
 * Binds a Team to a search-result row that reuses the leaderboard layout, TeamItemBinding. The
 * position number is hidden and its margins are removed, and the avatar, name and saved-lives text
 * are shown. Avatars load at full size without resizing and fall back to the generic team drawable
 * on error or when the team has none.
 */
package com.garmerex.arc.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.TeamItemBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.text.NumberFormat;

public class TeamSearchHolderPopulate extends HolderPopulateView<Team, TeamItemBinding> {

    /**
     * Creates an instance of {@link TeamSearchHolderPopulate}
     *
     * @param parent The parent UI view which the view holder will be attached to
     */
    public TeamSearchHolderPopulate(ViewGroup parent) {
        super(parent, TeamItemBinding.class);
    }

    /**
     * Populate team details to their relevant views.
     *
     * @param team The team object with data to populate.
     */
    @Override
    public void populate(Team team) {
        setTeamNumber();

        if (team.getAvatar() == null) {
            Glide.with(itemView)
                    .load(R.drawable.team_generic_avatar)
                    .into(binding.teamIcon);
        } else {
            Glide.with(itemView)
                    .load(AvatarController.getHighRes(team.getAvatar()))
                    .error(R.drawable.team_generic_avatar)
                    .into(binding.teamIcon);
        }

        binding.teamName.setText(
                TextUtils.isEmpty(team.getName()) ? "- -" : team.getName()
        );

        // A team with zero users always shows "0" lives, whatever its lives total holds. Otherwise
        // the lives total, formatted for the default locale, replaces the literal "{KEY}" in the
        // localised string.
        if (team.getTotals().getUsers() == 0) {
            binding.teamLives.setText(LocalisationHelper.localise(
                    "_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}", "0"));
        } else {
            binding.teamLives.setText(LocalisationHelper.localise(
                    "_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}",
                    NumberFormat.getInstance().format(team.getTotals().getLives())));
        }
    }

    /**
     * The number view is made INVISIBLE, which still takes space, and then its margins are zeroed.
     * Together these keep the name aligned to the left of the row.
     */
    private void setTeamNumber() {
        binding.teamNumber.setVisibility(View.INVISIBLE);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.teamNumber.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
    }
}
