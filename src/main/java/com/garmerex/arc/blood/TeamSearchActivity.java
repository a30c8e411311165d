/*
 * Lets the user search teams by name, join a listed team, or create a team named after the current
 * query, and finishes with RESULT_OK once the join is saved. Typing more than two characters
 * starts a search and cancels any search still in flight. Results arrive in handleResponse, which
 * drops profane names, refills the adapter and picks one of the list, list-with-create or
 * no-results layouts. A Team delivered to handleResponse goes down the same join path as a
 * confirmed tap on a list item. joinTeamAndFinish sets the team locally, sends the user update,
 * and on a non-2xx reply writes back the previous team id.
 */
package com.garmerex.arc.blood;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.TeamSearchViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.controller.adapter.TeamSearchAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.TeamResponseHandler;
import com.garmerex.arc.controller.handler.TeamSearchResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.JoinTeamEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import net.callumtaylor.asynchttp.AsyncHttpClient;

@AndroidEntryPoint
public class TeamSearchActivity extends Hilt_TeamSearchActivity<TeamSearchViewBinding>
        implements SearchView.OnQueryTextListener, Response, OnListItemClick
{
    /**
     * Created once with an empty list in setRecyclerView; each search replaces its contents
     * through updateTeamList.
     */
    private TeamSearchAdapter adapter;
    /**
     * The last search request, kept so that the next keystroke can cancel it before starting a new
     * one.
     */
    private AsyncHttpClient searchClient;
    /**
     * Built fresh by setProgressDialog before each join or create, and dismissed when the user
     * update finishes or when an error arrives.
     */
    private ProgressDialogFragment progress;

    /**
     * Wrapped in Lazy, so the TeamManager is only obtained on the first get() call, which happens
     * during a join.
     */
    @Inject
    protected Lazy<TeamManager> teamManager;

    @Inject
    protected APIManager apiManager;

    @Inject
    protected UserManager userManager;

    @Override
    protected TeamSearchViewBinding inflateBinding(LayoutInflater layoutInflater)
    {
        return TeamSearchViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(binding.getRoot());
        setSupportActionBar(findViewById(R.id.toolbar));

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_IMPACT_TEAM_DISK_RIGHT_SUBTEXT"));

        setRecyclerView();

        // Query text changes drive all searching through onQueryTextChange.
        binding.teamsSearcher.setOnQueryTextListener(this);

        // The create-team row reads the current query as the new team's name.
        binding.createTeamText.setOnClickListener(v -> createTeam());

        EdgeToEdgeUtils.addNavigationBarPadding(binding.scrollContainer);
    }

    private void setProgressDialog()
    {
        progress = new ProgressDialogFragment(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_ACTIVITYINDICATOR_JOINING"));
    }

    private void setRecyclerView()
    {
        adapter = new TeamSearchAdapter(this, new ArrayList<>());
        binding.teamListView.setAdapter(adapter);
    }

    private void createTeam()
    {
        // The SearchView query is a CharSequence, so it is turned into a String for the profanity
        // check and the API call.
        final String name = String.valueOf(binding.teamsSearcher.getQuery());

        // Profane names are rejected here, before the confirmation dialog, so no create request is
        // ever sent for them.
        if (Team.checkForProfanity(name))
        {
            new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("You can't create a team with a profanity in it!")
                .setPositiveButton("Okay", null)
                .show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The {TEAM_NAME} placeholder takes the raw query, so a query of "Red Runners" shows that
        // exact text in the title.
        builder.setTitle(LocalisationHelper.localise("_IMPACT_TEAM_SEARCH_POPUP_CREATE_TITLE").replace("{TEAM_NAME}", name));
        builder.setMessage(LocalisationHelper.localise("_IMPACT_TEAM_SEARCH_POPUP_CREATE_SUBTEXT"));
        builder.setPositiveButton(
            LocalisationHelper.localise("_IMPACT_TEAM_SEARCH_POPUP_CREATE_BUTTON_CONTINUE"),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The keyboard is hidden before the progress dialog opens so that it does not
                    // sit over the dialog.
                    hideInput();
                    setProgressDialog();
                    progress.show(getSupportFragmentManager(), "dialog_team_search");

                    // The handler reports back to this activity through the Response interface.
                    TeamResponseHandler handler = new TeamResponseHandler();
                    handler.attach(TeamSearchActivity.this);
                    apiManager.createTeam(name, handler);
                }
            }
        );

        // With a null listener, the cancel button just closes the dialog and nothing is sent.
        builder.setNegativeButton(
            LocalisationHelper.localise("_IMPACT_TEAM_SEARCH_POPUP_CREATE_BUTTON_CANCEL"),
            null
        );

        builder.show();
    }

    /**
     * Asks the user to confirm before joining, with the team's name put into the message, and only
     * then calls joinTeamAndFinish.
     */
    private void confirmJoinTeam(final Team result)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_TITLE"));
        builder.setMessage(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_MESSAGE").replace("{TEAM_NAME}", result.getName()));
        builder.setPositiveButton(
            LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_BUTTON_CONTINUE"),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    hideInput();
                    setProgressDialog();
                    progress.show(getSupportFragmentManager(), "dialog_team_search");
                    joinTeamAndFinish(result);
                }
            }
        );

        builder.setNegativeButton(
            LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_BUTTON_CANCEL"),
            null
        );

        builder.show();
    }

    private void hideInput()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
        {
            // The window token of the search view is used because that view holds the keyboard
            // focus.
            imm.hideSoftInputFromWindow(binding.teamsSearcher.getWindowToken(), 0);
        }

        // Clearing focus stops the search view from calling the keyboard back up.
        binding.teamsSearcher.clearFocus();
    }

    private void joinTeamAndFinish(final Team result)
    {
        // The old team id is read before setUsersTeam runs, so the failure path can write it back.
        final int previousTeamId = userManager.getUser().getTeamId();
        teamManager.get().setUsersTeam(this, result);

        apiManager.updateUser(userManager.getUser(), new UserResponseHandler()
        {
            @Override
            public void onFinish()
            {
                // Once the activity is finishing, the reply is ignored and no views or dialogs are
                // touched.
                if (!isFinishing())
                {
                    // Integer division keeps only the hundreds digit: 200 to 299 give 2 and count
                    // as success, while 404 gives 4 and counts as an error.
                    boolean error = getConnectionInfo().responseCode / 100 != 2;

                    DialogFragmentHelper.dismissDialog(progress);

                    if (!error)
                    {
                        // On success the team is set again and the user is saved, then
                        // JoinTeamEvent tells bus subscribers about the join before the caller
                        // gets RESULT_OK.
                        teamManager.get().setUsersTeam(TeamSearchActivity.this, result);
                        userManager.save();
                        BusHelper.getInstance().post(new JoinTeamEvent(result));
                        setResult(RESULT_OK);
                        finish();
                    }
                    else
                    {
                        // This writes back the team id the user held before the join, undoing the
                        // team set locally above.
                        userManager.getUser().setTeamId(previousTeamId);
                        // The restored id is persisted so that the saved user matches what the
                        // server still holds.
                        userManager.save();

                        if (showNoInternetModalIfNecessary())
                        Toast.makeText(TeamSearchActivity.this, LocalisationHelper.localise("_IMPACT_TEAM_FAIL_JOINING_TEAM"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Returning false leaves submission to the SearchView's default handling, because searching is
     * driven only by text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // A search needs at least three characters: "ab" hides the list, while "abc" starts a
        // search.
        if (newText.length() > 2)
        {
            onSearch(newText);
        }
        else
        {
            hideList();
        }

        return false;
    }

    /**
     * Cancels the previous request so that only the latest term's search is in flight. It then
     * registers a new handler under the "team_search" key with this activity as the receiver.
     */
    public void onSearch(String term)
    {
        if (searchClient != null)
        {
            searchClient.cancel();
        }

        TeamSearchResponseHandler responseHandler = new TeamSearchResponseHandler();
        ResponseManager.getInstance().addResponse("team_search", responseHandler, this);
        searchClient = apiManager.searchTeams(term, responseHandler);
    }

    /**
     * Ignores replies once the activity is finishing, and dispatches on the runtime type of the
     * result: a list means search results, a Team means a team to join.
     */
    @Override
    public void handleResponse(Object result, boolean cached, String key)
    {
        if (isFinishing())
        {
            return;
        }

        if (result instanceof ArrayList)
        {
            ArrayList<Team> list = new ArrayList<>();
            ArrayList<String> teams = new ArrayList<>();
            for (Team team : (ArrayList<Team>) result)
            {
                // Teams whose names fail the profanity check are left out of both the adapter list
                // and the name set used for matching.
                if (!Team.checkForProfanity(team.getName()))
                {
                    list.add(team);
                    // Names are lowercased and trimmed so that the query can be matched exactly,
                    // whatever its case or spacing.
                    teams.add(team.getName().toLowerCase().trim());
                }
            }

            // The adapter is updated even with an empty list, so results from an older query do
            // not stay on screen.
            adapter.updateTeamList(list);

            // If results were returned
            if (list.size() > 0)
            {
                // When a returned team already has exactly the query's name, the create option is
                // hidden: a query of " Red " matches a team named "red".
                if (teams.contains(binding.teamsSearcher.getQuery().toString().toLowerCase().trim()))
                {
                    showList();
                }
                else
                {
                    showListWithCreateOption();
                    binding.createTeam.setText(LocalisationHelper.localise("_IMPACT_TEAM_CREATE_TEAM_TITLE").replace("{KEY}", String.valueOf(binding.teamsSearcher.getQuery())));
                }
            }
            // No search results were returned
            else if (!TextUtils.isEmpty(binding.teamsSearcher.getQuery()))
            {
                // Empty results with an empty query leave the views as they are; only a non-empty
                // query shows the no-results state.
                showNoResults();
            }
        }
        else if (result instanceof Team)
        {
            // A single Team result is joined straight away, without the confirmation dialog.
            Team team = (Team) result;
            joinTeamAndFinish(team);
        }
    }

    @Override
    public void handleError(ResponseError error)
    {
        if (isFinishing())
        {
            return;
        }

        // The progress dialog is dismissed first so that it never outlives a failed request.
        DialogFragmentHelper.dismissDialog(progress);

        // An invalid login logs the user out and returns early, leaving the list untouched.
        if (error instanceof InvalidLoginError)
        {
            ((InvalidLoginError) error).logout(this, userManager);
            return;
        }
        else if (error instanceof ConnectivityError)
        {
            // Show a modal prompting to enable internet
            showNoInternetModalIfNecessary();
        }

        // Every other error, connectivity included, empties the adapter and falls back to the
        // empty view.
        adapter.clearTeamList();
        hideList();
    }

    @Override
    public void onItemClick(Object item)
    {
        // Items that are not Team objects are ignored.
        if (item instanceof Team)
        {
            confirmJoinTeam((Team) item);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The MobileCore lifecycle is started on resume and paused in onPause, so the two calls
        // stay paired for each visible period.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * The create option is hidden here, so the list needs no bottom margin.
     */
    private void showList()
    {
        binding.emptyView.setVisibility(View.GONE);
        binding.teamListView.setVisibility(View.VISIBLE);
        changeRecyclerViewBottomMargin(0);
        binding.createTeamWrapper.setVisibility(View.GONE);
    }

    /**
     * The bottom margin leaves room for the create row under the list, and the no-teams texts that
     * share its wrapper are hidden.
     */
    private void showListWithCreateOption()
    {
        binding.emptyView.setVisibility(View.GONE);
        binding.teamListView.setVisibility(View.VISIBLE);
        changeRecyclerViewBottomMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.spacing_medium), getResources().getDisplayMetrics()));
        binding.createTeamWrapper.setVisibility(View.VISIBLE);
        binding.createTeam.setVisibility(View.VISIBLE);
        binding.noTeamsTitle.setVisibility(View.GONE);
        binding.noTeamsSubtitle.setVisibility(View.GONE);
    }

    /**
     * Only the bottom margin is set; the left, top and right margins are set to zero.
     */
    private void changeRecyclerViewBottomMargin(int bottomMargin)
    {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) binding.teamListView.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, bottomMargin);
    }

    /**
     * Back to the initial state: only the empty view shows, as for queries shorter than three
     * characters.
     */
    private void hideList()
    {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.teamListView.setVisibility(View.GONE);
        binding.createTeamWrapper.setVisibility(View.GONE);
    }

    /**
     * The create wrapper is reused to hold the no-teams title and subtitle, with its create button
     * hidden.
     */
    private void showNoResults()
    {
        binding.emptyView.setVisibility(View.GONE);
        binding.teamListView.setVisibility(View.GONE);
        binding.createTeamWrapper.setVisibility(View.VISIBLE);
        binding.createTeam.setVisibility(View.GONE);
        binding.noTeamsTitle.setVisibility(View.VISIBLE);
        binding.noTeamsSubtitle.setVisibility(View.VISIBLE);
    }
}
