/*
 * Fills one leaderboard row from a Team with its rank, avatar, name and a localised lives figure,
 * and rewrites every view on each populate call so a recycled row keeps nothing from its previous
 * team.
 */
package com.garmerex.arc.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.lib.util.Views;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;

@Views.Injectable
public class LeaderboardHolder extends Holder<Team> {

    @Views.InjectView(R.id.team_number) private TextView teamNumber;
    @Views.InjectView(R.id.team_icon) private ImageView teamIcon;
    @Views.InjectView(R.id.team_name) private TextView teamName;
    @Views.InjectView(R.id.team_lives) private TextView teamMembers;

    public LeaderboardHolder(View v) {
        super(v);
    }

    @Override
    public void populate(Team team) {

        teamNumber.setText(String.valueOf(team.getPosition()));

        // A team with no avatar gets the bundled generic image; otherwise the high-res URL is
        // shrunk to fit 100 by 100 only if it is larger, and a failed load shows the generic
        // image.
        if (team.getAvatar() == null) {
            Picasso.get().load(R.drawable.team_generic_avatar).into(teamIcon);
        } else {
            Picasso.get().load(AvatarController.getHighRes(team.getAvatar()))
                    .resize(100, 100)
                    .onlyScaleDown()
                    .error(R.drawable.team_generic_avatar)
                    .into(teamIcon);
        }

        teamName.setText(TextUtils.isEmpty(team.getName()) ? "- -" : team.getName());

        // With zero users the {KEY} slot reads 0 whatever the lives total; otherwise lives are
        // grouped by the default locale, so 12345 shows as 12,345 in English.
        teamMembers.setText(team.getTotals().getUsers() == 0 ? LocalisationHelper.localise("_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}", "0") :
                LocalisationHelper.localise("_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}", NumberFormat.getInstance().format(team.getTotals().getLives())));
    }
}
