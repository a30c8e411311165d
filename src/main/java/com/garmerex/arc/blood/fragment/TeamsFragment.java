/*
 * Shows one team's profile: its logo, a header colored from the logo, its name, its lives and
 * member totals and up to four member avatars. It lets the user recruit for, join or leave that
 * team. On each start loadTeam picks a team from the fragment arguments, the stored user team or
 * the user's team id, then fetches it. The reply comes back through handleResponse or handleError,
 * which set the shared team field and redraw with loadTeamUi or fall back to hideTeamUi. Join and
 * leave change the user's team id, send the user to the server and restore the old id on a non-2xx
 * reply. On success they post bus events that this fragment also receives and redraws from, and
 * the screen acts differently inside TeamDetailsActivity than elsewhere.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.TeamDetailsActivity;
import com.garmerex.arc.blood.TeamSearchActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.TeamsViewBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.controller.handler.BranchDeepLinkResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.TeamResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.JoinTeamEvent;
import com.garmerex.arc.lib.event.LeaveTeamEvent;
import com.garmerex.arc.lib.event.ProfileChangedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.NetworkResponder;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Team;
import com.garmerex.arc.model.models.TeamUser;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements Response so that replies from handlers registered with ResponseManager arrive in
 * handleResponse or handleError. Implements NetworkAnswerListener so that regained connectivity
 * triggers a reload.
 */
public class TeamsFragment extends ViewBindingFragment<TeamsViewBinding> implements Response, NetworkResponder.NetworkAnswerListener {

    /**
     * Team currently shown. It is set by loadTeam, handleResponse and onTeamSelected, and nulled
     * by onLeaveTeam outside the details screen or when loadTeam finds no stored team. Null drives
     * the search path in onActionClick and hideTeamUi in handleError.
     */
    private Team team;

    private final UserManager userManager;
    private final TeamManager teamManager;
    private final AnalyticsManager analyticsManager;
    private final ShareIntentFactory shareIntentFactory;
    private final APIManager apiManager;

    private NetworkResponder networkResponder;
    /**
     * Shared by the join and leave flows, and the most recent flow's dialog is the one held here.
     * handleResponse and handleError dismiss it as well.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Toolbar background whose alpha follows the scroll offset; created only when the host is
     * TeamDetailsActivity.
     */
    private Drawable abDrawable;
    /**
     * Scroll distance in pixels over which the toolbar fades in. alpha = scrollY / 150 * 255,
     * capped at 255, so 75px gives 127 and 150px or more gives 255.
     */
    private final int fadeThreshold = 150;

    /**
     * Last vertical scroll offset outside the details screen; updateView reuses it on resume so
     * the segment control background is right before any new scroll.
     */
    private int verticalScrollPosition = 0;
    /**
     * One-shot listener set by hideTeamUi, kept so that loadTeamUi and onDestroy can remove it
     * before it fires.
     */
    private View.OnLayoutChangeListener onLayoutChangeListener;

    @Inject
    public TeamsFragment(
        UserManager userManager,
        TeamManager teamManager,
        ShareIntentFactory shareIntentFactory,
        AnalyticsManager analyticsManager,
        APIManager apiManager
    ) {
        this.userManager = userManager;
        this.teamManager = teamManager;
        this.shareIntentFactory = shareIntentFactory;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected TeamsViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return TeamsViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before any bus or network registration when the host is finishing or the view
        // did not bind, showing a generic error and logging a breadcrumb.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for TeamsFragment");
            return;
        }

        // Stays registered until onDestroy; while registered, the @Subscribe methods receive join,
        // leave and team events, including those this fragment posts itself.
        BusHelper.getInstance().register(this);

        // Unregistered in onDestroyView; onNetworkAvailable moves back to the UI thread before
        // reloading.
        networkResponder = new NetworkResponder(this);
        networkResponder.monitorInternetConnection(getContext());

        if (getActivity() instanceof TeamDetailsActivity) {
            // Fade in the toolbar background as the team details are scrolled
            abDrawable = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.black));
            abDrawable.setAlpha(0);
            // The toolbar belongs to the host activity's layout, so it is looked up on the
            // activity, not in this fragment's view.
            getActivity().findViewById(R.id.toolbar).setBackground(abDrawable);

            binding.teamWrapper.setOnScrollChangeListener((scrollX, scrollY) -> {
                // The cast to float gives partial alpha for small offsets; with integer division
                // the alpha would stay 0 below 150px and then jump to 255.
                abDrawable.setAlpha(Math.min(255, (int) (scrollY / (float) fadeThreshold * 255)));
            });
        } else {
            binding.teamWrapper.setOnScrollChangeListener((scrollX, scrollY) -> {
                // Recorded even when the impact section fragment is absent, so that updateView can
                // apply it later.
                verticalScrollPosition = scrollY;
                final ImpactSectionFragment impactSectionFragment = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());
                if (impactSectionFragment != null && getActivity() != null) {
                    // If scrolled 100px or more, color background in "less_transparent_black" color
                    int backgroundColor = verticalScrollPosition >= 100 ?
                            R.color.less_transparent_black : R.color.transparent;
                    // Example: scrollY 99 keeps the container transparent, while 100 switches it
                    // to less_transparent_black.
                    impactSectionFragment.changeSegmentControlContainerBackground(
                            ContextCompat.getColor(getActivity(), backgroundColor));
                }
            });
        }

        // Bound once per view; each handler checks the team and membership state at click time.
        binding.actionUserAgreement.setOnClickListener((v) -> onUserAgreementClick());
        binding.action.setOnClickListener((v) -> onActionClick());
        binding.leaveTeam.setOnClickListener((v) -> onLeaveTeamClick());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start refreshes the totals when the screen is shown again; each call
        // registers a new "team" handler with ResponseManager.
        loadTeam();
    }

    /**
     * Chooses the team to show and starts a fetch for it. Without "team" or "team_id" arguments
     * the stored user team is used, and a Team in the "team" argument is taken as given. The id
     * fetched is that team's id, else the "team_id" argument, else the user's own team id; with
     * none of these the not-a-member UI is shown and nothing is requested.
     */
    private void loadTeam() {
        // Make the user agreement and 'leave team' links look clickable
        underlineLinks();

        // When the arguments hold only "team_id", neither branch assigns, so team keeps its value
        // from an earlier load (null on the first load).
        if (getArguments() == null || !(getArguments().containsKey("team") || getArguments().containsKey("team_id"))) {
            // No team as an argument - so use the TeamManager
            team = teamManager.getUsersTeam(getActivity());

        } else if (getArguments().containsKey("team")) {
            // We have a team specified
            team = (Team) getArguments().get("team");
        }

        // Even a known team is fetched again; loadTeamUi runs only once the reply reaches
        // handleResponse.
        if (team != null) {
            // Team found - so load
            String teamId = String.valueOf(team.getId());
            fetchTeamFromServer(teamId);

        } else if (getArguments() != null && getArguments().containsKey("team_id")) {
            // No team but have a team id - so load team by the id
            String teamId = String.valueOf(getArguments().getInt("team_id"));
            fetchTeamFromServer(teamId);

        } else if (userManager.getUser().getTeamId() > 0) {
            // The user has a team ID but no team details - so look up team details from the server
            String teamId = String.valueOf(userManager.getUser().getTeamId());
            fetchTeamFromServer(teamId);

        } else {
            // Not a member - so hide UI
            hideTeamUi();
        }

        // The title is set only from a team known before the fetch, so a team loaded purely by
        // "team_id" gets no title here. requireNonNull throws if the activity has no support
        // action bar.
        if (getActivity() instanceof TeamDetailsActivity && team != null && team.getName() != null) {
            Objects.requireNonNull(((TeamDetailsActivity) getActivity()).getSupportActionBar()).setTitle(team.getName());
        }
    }

    /**
     * Registers the handler under "team" with this fragment as receiver before the request starts,
     * so the reply is routed to handleResponse or handleError.
     */
    private void fetchTeamFromServer(String teamId) {
        TeamResponseHandler responseHandler = new TeamResponseHandler();
        ResponseManager.getInstance().addResponse("team", responseHandler, this);
        apiManager.getTeam(teamId, responseHandler);
    }

    /**
     * Both labels are localised strings that StringUtils wraps in underline styling; they are set
     * again on every load.
     */
    private void underlineLinks() {
        binding.actionUserAgreement.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_IMPACT_TEAM_LINK_USERAGREEMENT")));
        binding.leaveTeam.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_IMPACT_TEAM_CELL_LEAVE")));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        // Puts one fixed string entry into the saved state before delegating, so the bundle saved
        // here is never empty.
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so events can arrive after the view
        // is gone. The subscribers check the activity and binding before touching views,
        // onTeamSelected doing so through loadTeamUi.
        BusHelper.getInstance().unregister(this);
        // Drops any listener from hideTeamUi that has not fired yet.
        removeOnLayoutChangeListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (networkResponder != null) {
            // Null when onViewCreated returned early.
            networkResponder.unregisterNetworkCallback();
        }
    }

    /**
     * Draws the current team into the header, the totals, the action button and the member row.
     * team must be non-null, and every caller sets it first. The early return also cancels any
     * pending hideTeamUi listener.
     */
    private void loadTeamUi() {
        if (getActivity() == null || isRemoving() || isDetached() || binding == null) {
            removeOnLayoutChangeListener();
            return;
        }
        // Set logo
        if (team.getAvatar() == null) {
            // No avatar: placeholder logo without a stroke and a fixed gradient header.
            binding.teamLogo.setStrokeWidth(0);
            Glide.with(this)
                    .load(R.drawable.no_team)
                    .into(binding.teamLogo);

            // Color the header using a fixed gradient color
            GradientDrawable headerFill = teamManager.addHeaderGradient(getContext(), ContextCompat.getColor(getActivity(), R.color.semi_transparent_light_black));
            binding.headerWrapper.setBackground(headerFill);
        } else {
            // With an avatar the logo gets stroke width 2 at once; the header color comes from the
            // downloaded image.
            binding.teamLogo.setStrokeWidth(2);
            final String teamAvatar = AvatarController.getHighRes(team.getAvatar());

            int maxAvatarSize = getResources().getDimensionPixelSize(R.dimen.max_avatar_size);
            // This first request decodes the avatar as a bitmap of at most max_avatar_size per
            // side, only to derive the header gradient from its colors. The logo itself is loaded
            // by a second request once that bitmap is ready.
            Glide
                    .with(this)
                    .asBitmap()
                    .load(teamAvatar)
                    .override(maxAvatarSize, maxAvatarSize)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The callback can run after the fragment has lost its context, so
                            // both context and binding are checked again.
                            if (getContext() != null && binding != null) {
                                GradientDrawable headerFill = teamManager.getCommonSwatch(getContext(), resource);
                                binding.headerWrapper.setBackground(headerFill);

                                Glide.with(getContext())
                                        .load(teamAvatar)
                                        .into(binding.teamLogo);
                            }
                        }

                        // Nothing to release, because the bitmap is used only inside
                        // onResourceReady.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Falls back to the same placeholder logo and fixed gradient used for
                            // a team without an avatar.
                            if (getContext() != null && binding != null) {
                                Glide.with(getContext())
                                        .load(R.drawable.no_team)
                                        .into(binding.teamLogo);

                                // Color the header using a fixed gradient color
                                GradientDrawable headerFill = teamManager.addHeaderGradient(getContext(), ContextCompat.getColor(getContext(), R.color.semi_transparent_light_black));
                                binding.headerWrapper.setBackground(headerFill);
                            }
                        }
                    });
        }

        // A null or empty name shows the not-a-member title.
        binding.teamName.setText(TextUtils.isEmpty(team.getName()) ? LocalisationHelper.localise("_IMPACT_TEAM_TITLE_NOT_MEMBER") : team.getName());
        // Shows the dash placeholder when the formatted lives total is empty.
        binding.livesImpactedData.setText(TextUtils.isEmpty(StringUtils.formatNumber(team.getTotals().getLives())) ? "- -" : StringUtils.formatNumber(team.getTotals().getLives()));
        // A member count of exactly 0 shows the placeholder; any other value is formatted.
        binding.teamMembersData.setText(team.getTotals().getUsers() != 0 ? StringUtils.formatNumber(team.getTotals().getUsers()) : "- -");
        binding.infoText.setText(LocalisationHelper.localise("_IMPACT_TEAM_CELL_DONATIONINFO"));

        // Membership is decided by comparing this team's id with the user's current team id, so
        // the same team shows recruit or join depending on the viewer.
        if (team.getId() == userManager.getUser().getTeamId()) {
            // Is a member - so show button to recruit others
            binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_BUTTON_RECRUIT"));
            binding.actionUserAgreement.setVisibility(View.GONE);

            // Show the team's total leaderboard rank
            binding.overviewContainer.setVisibility(View.VISIBLE);
            // Members of this team see the overview; the member rows hidden here can be shown
            // again below when the team has users.
            binding.heroesListWrapper.setVisibility(View.GONE);
            binding.otherMembersWrapper.setVisibility(View.GONE);
        } else {
            // A team id below 1 means the user has no team. The details screen then offers to join
            // this team, and elsewhere the button offers join-or-create.
            if (userManager.getUser().getTeamId() < 1) {
                if (getActivity() instanceof TeamDetailsActivity) {
                    binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_BUTTON_JOIN"));
                } else {
                    // Not a member - so show button to join or create a team
                    binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_BUTTON_JOINCREATE"));
                }
            } else {
                // Not a member - so show button to join the supplied team
                binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_BUTTON_JOIN"));
            }
            // Non-members see the user agreement link and no leaderboard overview.
            binding.actionUserAgreement.setVisibility(View.VISIBLE);
            // Hide the team's total leaderboard rank
            binding.overviewContainer.setVisibility(View.GONE);
        }

        // Show up to 4 members in shuffled order
        if (team.getUsers() == null || team.getUsers().isEmpty()) {
            // No users: stops before the member row, and impactContainer keeps whatever visibility
            // it had.
            removeOnLayoutChangeListener();
            return;
        }
        binding.impactContainer.setVisibility(View.VISIBLE);
        // Takes the first four users and only shuffles their order, so members after the fourth
        // are never shown. The copy keeps the shuffle from reordering team.getUsers() through the
        // subList view.
        List<TeamUser> random = new ArrayList<>(team.getUsers().subList(0, Math.min(team.getUsers().size(), 4)));
        Collections.shuffle(random);
        // Add the section title
        binding.heroesListWrapper.setVisibility(View.VISIBLE);
        // Cleared first because loadTeamUi runs again on every server reply and bus event; without
        // this the avatars would pile up.
        binding.heroesList.removeAllViews();
        for (TeamUser user : random) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.teams_member_view, binding.heroesList, false);
            ImageView imageView = view.findViewById(R.id.team_member_image);
            String avatar = AvatarController.getHighRes(user.getAvatar());
            // A user without an avatar keeps the layout's default image.
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(this)
                        .load(avatar)
                        .into(imageView);
            }

            binding.heroesList.addView(view);
        }
        // Uses the team total, not the list size. With 10 members the label reads 6 others; with 4
        // or fewer, remaining is 0 or negative and the row is left as it was.
        int remaining = team.getTotals().getUsers() - 4;
        if (remaining > 0) {
            binding.otherMembers.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_OTHER_MEMBERS_TITLE").replace("{KEY}", StringUtils.formatNumber(remaining)));
            binding.otherMembersWrapper.setVisibility(View.VISIBLE);
        }

        // Cancels any pending hideTeamUi listener so that it cannot later show the agreement link
        // and hide the overview of a team that has now loaded.
        removeOnLayoutChangeListener();
    }

    /**
     * Shows the not-a-member state. The logo and header come from the placeholder image, the
     * totals show dashes, and the impact section and loading indicator are hidden.
     */
    private void hideTeamUi() {
        binding.teamLogo.setStrokeWidth(0);
        Glide.with(this)
                .load(R.drawable.no_team)
                .into(binding.teamLogo);
        // The placeholder drawable is decoded on each call to derive the header color from it.
        GradientDrawable headerFill = teamManager.getCommonSwatch(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.no_team));
        binding.headerWrapper.setBackground(headerFill);

        binding.teamName.setText(LocalisationHelper.localise("_IMPACT_TEAM_TITLE_NOT_MEMBER"));
        binding.livesImpactedData.setText("- -");
        binding.teamMembersData.setText("- -");
        binding.infoText.setText(LocalisationHelper.localise("_IMPACT_TEAM_TITLE_JOIN"));

        binding.impactContainer.setVisibility(View.GONE);

        binding.loadingIndicator.setVisibility(View.GONE);

        if (getActivity() instanceof TeamDetailsActivity) {
            binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_BUTTON_JOIN"));
        } else {
            // Not a member - so show button to join or create a team
            binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_BUTTON_JOINCREATE"));
        }

        // The agreement link and overview visibility are applied after the next layout pass of the
        // root view, and then the listener removes itself. The listener is stored so that
        // loadTeamUi can cancel it if a team arrives first; with no view they are not applied.
        if (getView() != null) {
            onLayoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    binding.actionUserAgreement.setVisibility(View.VISIBLE);
                    // Hide the team's total leaderboard rank
                    binding.overviewContainer.setVisibility(View.GONE);
                }
            };

            getView().addOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    /**
     * Joins the given team: it stores the team as the user's, sends the updated user to the server
     * and restores the previous team id on a non-2xx reply.
     */
    private void joinTeamAndFinish(final Team team) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Log the join event
        StatsManager.getInstance().registerEvent("My Team", "My Team > Create or join a team", "My Team > Create or join a team");

        // Uses the shared progressDialog field, under the same tag as the leave flow.
        progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_ACTIVITYINDICATOR_JOINING"));
        progressDialog.show(getActivity().getSupportFragmentManager(), "dialog_team");

        // Captured before setUsersTeam so that the failure branch can restore the id the user had.
        final int currentTeamId = userManager.getUser().getTeamId();

        teamManager.setUsersTeam(getActivity(), team);

        // Update the user to have a team ID
        apiManager.updateUser(userManager.getUser(), new UserResponseHandler() {

            @Override
            public void onFinish() {
                if (getActivity() == null || getActivity().isFinishing()) return;

                // Integer division gives the status class: 200 or 204 give 2 and succeed, while
                // 404 gives 4 and 500 gives 5 and fail.
                boolean failed = getConnectionInfo().responseCode / 100 != 2;

                DialogFragmentHelper.dismissDialog(progressDialog);

                if (!failed) {
                    // Success

                    // Save the user to database
                    teamManager.setUsersTeam(getActivity(), team);
                    // The team is stored again and persisted only after the server accepted the
                    // change.
                    userManager.save();
                    // This fragment is subscribed too, so onJoinTeam redraws it with the joined
                    // team.
                    BusHelper.getInstance().post(new JoinTeamEvent(team));

                    // The Branch analytics event is logged only on success.
                    BranchEvent branchEvent = new BranchEvent(BranchAnalyticsEvent.JOINED_TEAM.getEventName());
                    branchEvent.logEvent(requireContext());
                } else {
                    // Revert the user to previous team id
                    userManager.getUser().setTeamId(currentTeamId);
                    // Persisted so that the restored id survives the failed attempt.
                    userManager.save();

                    Toast.makeText(getActivity(), LocalisationHelper.localise("_IMPACT_TEAM_FAIL_JOINING_TEAM"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * One button with three meanings, chosen at click time. It recruits when the shown team is the
     * user's, asks to confirm a join otherwise, and opens team search when no team is shown.
     */
    private void onActionClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (team != null) {
            if (team.getId() == userManager.getUser().getTeamId()) {
                StatsManager.getInstance().registerEvent("Impact (Team)", "Impact (Team) > Recruit others", "Impact (Team) > Recruit others");

                BranchDeepLinkResponseHandler responseHandler = new BranchDeepLinkResponseHandler();
                // Key "branch_deep_link": the link comes back to handleResponse as a String and
                // opens the recruit share intent.
                ResponseManager.getInstance().addResponse("branch_deep_link", responseHandler, this);
                apiManager.inviteToTeam(String.valueOf(team.getId()), responseHandler);
            } else {
                // Not a member
                if (userManager.getUser().getTeamId() > 0) {
                    // Already in a team - so display a confirmation before leaving their team to join the specified team
                    String title = LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_TITLE_CURRENT");
                    // Keeps the generic title when no team is stored; otherwise the stored team's
                    // name fills {TEAM}.
                    Team usersTeam = teamManager.getUsersTeam(getContext());
                    if (usersTeam != null) {
                        title = LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_TITLE").replace("{TEAM}", usersTeam.getName());
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(title);
                    builder.setMessage(LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_SUBTEXT"));
                    builder.setPositiveButton(LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_BUTTON_CONTINUE"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the team field at the time of the tap, not when the dialog was
                            // built.
                            joinTeamAndFinish(team);
                        }
                    });
                    builder.setNegativeButton(LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_BUTTON_CANCEL"), null);

                    //displaying dialog box
                    builder.show();
                } else {
                    // Display a confirmation
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_TITLE"));
                    // {TEAM_NAME} is replaced by the shown team's name.
                    builder.setMessage(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_MESSAGE").replace("{TEAM_NAME}", team.getName()));
                    builder.setPositiveButton(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_BUTTON_CONTINUE"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            joinTeamAndFinish(team);
                        }
                    });
                    builder.setNegativeButton(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_JOIN_BUTTON_CANCEL"), null);
                    //displaying dialog box
                    builder.show();
                }
            }
        } else {
            // No team known, so the button opens team search.
            Intent intent = new Intent(getActivity(), TeamSearchActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Asks for confirmation, then sets the user's team id to -1 and sends the user to the server,
     * restoring the previous id if the request fails.
     */
    private void onLeaveTeamClick() {
        if (getActivity() == null) {
            return;
        }

        // Display a confirmation
        new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_LEAVE_TITLE"))
                .setMessage(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_LEAVE_SUBTEXT"))
                .setPositiveButton(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_LEAVE_BUTTON_CONTINUE"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() == null) {
                            return;
                        }
                        progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_IMPACT_TEAMDETAILS_POPUP_LEAVE_TEAM"));
                        progressDialog.show(getActivity().getSupportFragmentManager(), "dialog_team");

                        // Saved before the id is overwritten so that the failure branch can
                        // restore it.
                        final int currentTeamId = userManager.getUser().getTeamId();

                        // -1 marks no team; the checks in this fragment treat any id below 1 that
                        // way.
                        userManager.getUser().setTeamId(-1);

                        UserResponseHandler responseHandler = new UserResponseHandler() {
                            @Override
                            public void onFinish() {
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                // Same 2xx rule as the join flow: e.g. 200 succeeds and 500 fails.
                                boolean failed = getConnectionInfo().responseCode / 100 != 2;

                                DialogFragmentHelper.dismissDialog(progressDialog);

                                if (!failed) {
                                    // Success
                                    teamManager.leaveTeam(getActivity());

                                    // Persists the cleared id only after the server accepted it.
                                    userManager.save();
                                    // Received by this fragment's onLeaveTeam, which redraws the
                                    // screen.
                                    BusHelper.getInstance().post(new LeaveTeamEvent());
                                } else {
                                    // Revert the user to previous team id
                                    userManager.getUser().setTeamId(currentTeamId);
                                    // The failure toast appears only when the host is an
                                    // InternetAwareBaseActivity and showNoInternetModalIfNecessary
                                    // returns true.
                                    if (getActivity() instanceof InternetAwareBaseActivity) {
                                        // Show the no-internet modal if needed, and tell the user leaving failed
                                        if (((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                                            Toast.makeText(getActivity(), "Failed to leave team", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        };

                        // TeamsFragment.this is needed because a bare this inside the anonymous
                        // click listener would be the listener.
                        ResponseManager.getInstance().addResponse("update_user", responseHandler, TeamsFragment.this);
                        apiManager.updateUser(userManager.getUser(), responseHandler);
                    }
                })
                .setNegativeButton(LocalisationHelper.localise("_IMPACT_TEAM_POPUP_LEAVE_BUTTON_CANCEL"), null)
                .show();
    }

    /**
     * On the details screen the team stays shown as a joinable team with one member fewer;
     * elsewhere the fragment drops the team and shows the not-a-member state.
     */
    @Subscribe
    public void onLeaveTeam(LeaveTeamEvent event) {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;

        // Exact class match, so subclasses of TeamDetailsActivity take the else branch.
        if (getActivity().getClass() == TeamDetailsActivity.class) {
            // Updates the user count on the team if visiting the page of the team the user left
            binding.teamMembersData.setText(team.getTotals().getUsers() - 1 <= 0 ? "- -" : StringUtils.formatNumber(team.getTotals().getUsers() - 1));
            binding.infoText.setText(LocalisationHelper.localise("_IMPACT_TEAM_CELL_DONATIONINFO"));

            // Not a member - so show button to join the supplied team
            binding.action.setText(LocalisationHelper.localise("_IMPACT_TEAM_TEAM_BUTTON_JOIN"));

            binding.actionUserAgreement.setVisibility(View.VISIBLE);
            // Hide the team's total leaderboard rank
            binding.overviewContainer.setVisibility(View.GONE);
        } else {
            team = null;
            hideTeamUi();
        }
    }

    @Subscribe
    public void onJoinTeam(JoinTeamEvent event) {
        // A join takes the same path as a team posted on the bus.
        onTeamSelected(event.getTeam());
    }

    /**
     * Receives any Team posted on the bus, including the one handleResponse posts, and ignores
     * null. It draws at once from the given object, then fetches the user's own team by the user's
     * team id, not by the posted team's id.
     */
    @Subscribe
    public void onTeamSelected(Team team) {
        if (team != null) {
            this.team = team;
            loadTeamUi();

            // Reload the team in the background to get updated lives impacted/users count
            TeamResponseHandler responseHandler = new TeamResponseHandler();
            ResponseManager.getInstance().addResponse("team", responseHandler, this);
            apiManager.getTeam(String.valueOf(userManager.getUser().getTeamId()), responseHandler);
        }
    }

    /**
     * Dispatches on the reply's type: a Team from the "team" requests, a User from user updates,
     * or a String link from the deep link request.
     */
    @Override
    public void handleResponse(Object data, boolean fromCache, String key) {
        // Also hides the loading indicator for every reply type, not only for teams.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;
        binding.loadingIndicator.setVisibility(View.GONE);
        if (data instanceof Team) {
            // Take the server responded team object
            Team team = (Team) data;
            // The previously shown team's position replaces the reply's whenever it is above 0.
            if (this.team != null && this.team.getPosition() > 0) {
                team.setPosition(this.team.getPosition());
            }

            this.team = team;
            loadTeamUi();

            // If this ends up being the user's team and there is no team set for this user, set it
            if (teamManager.getUsersTeam(getContext()) == null) {
                User user = userManager.getUser();
                if (user != null && user.getTeamId() == this.team.getId()) {
                    teamManager.setUsersTeam(getContext(), this.team);
                    BusHelper.getInstance().post(this.team);
                }
            }

        } else if (data instanceof User) {
            // User's info is updated so dismiss dialog and send a bus event
            DialogFragmentHelper.dismissDialog(progressDialog);
            BusHelper.getInstance().post(new ProfileChangedEvent());
        } else if (data instanceof String) {
            // Start the recruit intent with the returned link value, quotes removed
            Intent intent = shareIntentFactory.createRecruitIntent(getActivity(), team, ((String) data).replaceAll("\"", ""));
            startActivity(intent);
        }
    }

    /**
     * Handles a failure from any registered request. It hides the indicator, shows the
     * not-a-member UI when no team is known and dismisses the progress dialog, then reacts by
     * error type.
     */
    @Override
    public void handleError(ResponseError error) {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) return;

        binding.loadingIndicator.setVisibility(View.GONE);

        if (team == null) {
            // Not a member or failed to load team from server - so hide UI
            hideTeamUi();
        }

        DialogFragmentHelper.dismissDialog(progressDialog);

        // An invalid login logs the user out, and server errors open SiebelDownActivity.
        // Connectivity errors cast the host to InternetAwareBaseActivity to show the no-internet
        // modal.
        if (error instanceof InvalidLoginError) {
            ((InvalidLoginError) error).logout(getActivity(), userManager);
        } else if (error instanceof ServerResponseError) {
            Intent i = new Intent(getActivity(), SiebelDownActivity.class);
            startActivity(i);
        } else if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            // If building or showing the error's message throws, the exception is recorded and a
            // generic localised message is shown instead.
            try {
                Toast.makeText(getActivity(), error.getDisplayMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Toast.makeText(getActivity(), LocalisationHelper.localise("_IMPACT_TEAMDETAILS_ERROR_UPDATING_TEAM"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onUserAgreementClick() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Opens a page by its cache URI through the shared intent factory; nothing happens when no
        // intent is returned.
        Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(getActivity(), Uri.parse("cache://pages/985419.json"));
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so analytics and the segment control background are refreshed each
        // time the screen is shown again.
        updateView();
    }

    @Override
    public void onNetworkAvailable(Network network) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Execute on UI thread to account for BG thread executing onAvailable
        getActivity().runOnUiThread(() -> {
            // Reloads only for users with a team id above 0; users without a team keep the current
            // UI.
            if (userManager.getUser().getTeamId() > 0) {
                loadTeam();
            }
        });
    }

    /**
     * Nothing is done on loss; failed requests are reported through handleError.
     */
    @Override
    public void onNetworkLost(Network network) {
    }

    private void removeOnLayoutChangeListener() {
        // Does nothing when there is no view or hideTeamUi never created a listener.
        if (getView() != null && onLayoutChangeListener != null) {
            getView().removeOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    /**
     * Runs only while the impact section fragment exists and is menu-visible. It records the page
     * view and track state, reapplies the segment control background from the last scroll offset
     * (100px threshold) and asks the host to show the no-internet modal if needed.
     */
    private void updateView() {
        final ImpactSectionFragment impactSectionFragment = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());
        if (getActivity() == null || impactSectionFragment == null || !impactSectionFragment.isMenuVisible()) return;
        StatsManager.getInstance().registerPage("Impact > My Team", getActivity());

        analyticsManager.sendTrackState("rcbapp:impact:teams", "rcbapp:impact:teams", "rcbapp:impact");

        // If scrolled 100px or more, color background in "less_transparent_black" color
        int backgroundColor = verticalScrollPosition >= 100 ?
                R.color.less_transparent_black : R.color.transparent;

        impactSectionFragment.changeSegmentControlContainerBackground(
                ContextCompat.getColor(getActivity(), backgroundColor));

        ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
    }
}
