/*
 * Checks team search and creation on TeamSearchActivity against the server ApiStandInSession
 * starts, then checks TeamManager's view of membership. The search view opens expanded above the
 * results, and an unmatched query shows the empty state. A name containing a profanity is refused
 * with a dialog. A fresh name confirmed in the create dialog finishes the activity with RESULT_OK
 * and gives the user a positive team id, and leaving through TeamManager sets the id back to -1.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import android.widget.SearchView;
import android.widget.TextView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.model.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TeamSearchActivityTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void profaneNameIsRefusedAndNewTeamIsCreatedAndJoined() throws Exception {
        ApiStandInSession.signIn(null);
        TeamSearchActivity activity = Robolectric.buildActivity(TeamSearchActivity.class).setup().get();
        SearchView searcher = activity.findViewById(R.id.teams_searcher);
        assertFalse(searcher.isIconified());
        // The search view must not overlap the results, so its bottom edge must be at or above the
        // scroll container's top.
        assertTrue(searcher.getBottom() <= activity.findViewById(R.id.scroll_container).getTop());

        // false sets the query without submitting it; the search still runs, and the test waits
        // for the empty-state title.
        searcher.setQuery("Zzqxw Nomatch", false);
        ApiStandInSession.idleUntil(() -> activity.findViewById(R.id.no_teams_title).isShown());
        assertEquals("No team found", ((TextView) activity.findViewById(R.id.no_teams_title)).getText().toString());
        assertFalse(activity.findViewById(R.id.team_list_view).isShown());

        searcher.setQuery("Shit Squad", false);
        // The create action takes the current query as the new team's name.
        activity.findViewById(R.id.create_team_text).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You can't create a team with a profanity in it!", String.valueOf(shadowOf(refused).getMessage()));
        refused.dismiss();

        // A random six-character suffix from a UUID makes repeated runs unlikely to reuse a team
        // name.
        String name = "Plasma Pals " + UUID.randomUUID().toString().substring(0, 6);
        searcher.setQuery(name, false);
        activity.findViewById(R.id.create_team_text).performClick();
        AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's title quotes the name, and its positive button creates and joins
        // the team.
        assertTrue(String.valueOf(shadowOf(create).getTitle()).contains(name));
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStandInSession.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // TeamManager is built over the same UserManager the session uses, so it sees the user the
        // activity updated.
        TeamManager teamManager = new TeamManager(ApiStandInSession.userManager());
        assertTrue(teamManager.isPartOfATeam(activity));
        User user = ApiStandInSession.userManager().getUser();
        assertTrue(user.getTeamId() > 0);

        // leaveTeam takes effect without idling: the checks right after it already see no team and
        // a team id of -1.
        teamManager.leaveTeam(activity);
        assertFalse(teamManager.isPartOfATeam(activity));
        assertEquals(-1, ApiStandInSession.userManager().getUser().getTeamId());
    }
}
