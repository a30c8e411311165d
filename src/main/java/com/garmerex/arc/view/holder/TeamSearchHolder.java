/*
 * Fills one team search result row from a Team with its avatar, name and a localised lives figure.
 * The rank number is hidden and its margins removed, so the row shows no position.
 */
package com.garmerex.arc.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
public class TeamSearchHolder extends Holder<Team> {

    @Views.InjectView(R.id.team_number) private TextView teamNumber;
    @Views.InjectView(R.id.team_icon) private ImageView teamIcon;
    @Views.InjectView(R.id.team_name) private TextView teamName;
    @Views.InjectView(R.id.team_lives) private TextView teamMembers;

    public TeamSearchHolder(View v) {
        super(v);
    }

    @Override
    public void populate(Team team) {
        setTeamNumber();

        // A team with no avatar gets the generic image; otherwise the high-res URL loads without
        // resizing, and the generic image is shown if the load fails.
        if (team.getAvatar() == null) {
            Picasso.get().load(R.drawable.team_generic_avatar).into(teamIcon);
        } else {
            Picasso.get().load(AvatarController.getHighRes(team.getAvatar()))
                    .error(R.drawable.team_generic_avatar)
                    .into(teamIcon);
        }

        teamName.setText(TextUtils.isEmpty(team.getName()) ? "- -" : team.getName());

        // Zero users forces 0 into {KEY} whatever the lives total; otherwise lives are formatted
        // with default-locale grouping.
        teamMembers.setText(team.getTotals().getUsers() == 0 ? LocalisationHelper.localise("_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}", "0") :
                LocalisationHelper.localise("_IMPACT_TEAM_TEAM_SAVED_LIVES").replace("{KEY}", NumberFormat.getInstance().format(team.getTotals().getLives())));
    }

    /**
     * INVISIBLE keeps the view's size in the layout, so zeroing its margins is the only thing that
     * narrows the gap it leaves. The cast needs the parent's layout params to carry margins, or it
     * throws ClassCastException.
     */
    private void setTeamNumber(){
        teamNumber.setVisibility(View.INVISIBLE);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) teamNumber.getLayoutParams();
        p.setMargins(0, 0, 0, 0);
    }
}
