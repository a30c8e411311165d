/*
 * Shows a team leaderboard in one of two modes chosen by the "show_top_hundred" argument: LOCAL,
 * with the user's team header and standings, or TOP_25, which hides the header and pages in more
 * teams as the list is scrolled to its bottom. Every fetch goes through loadFromAPI, which
 * reconfigures the single LeaderBoardLoader made in onViewCreated and forces it to run. The loader
 * is given this fragment as its Response, so results arrive in handleResponse or handleError,
 * while onLoadFinished ignores its data. handleResponse refreshes the header's rank and team
 * count, then replaces or appends to the adapter's list depending on mode and pageIndex. Bus
 * events for joining, leaving or updating a team, and regained connectivity, refresh the header
 * and in some cases refetch page 0.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LeaderboardTopActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.TeamDetailsActivity;
import com.garmerex.arc.blood.TeamSearchActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.LeaderBoardViewBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.controller.adapter.LeaderboardAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.SerializableSparseArray;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.event.JoinTeamEvent;
import com.garmerex.arc.lib.event.LeaveTeamEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.LeaderBoardLoader;
import com.garmerex.arc.lib.util.NetworkResponder;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Avatar;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class LeaderboardFragment extends ViewBindingFragment<LeaderBoardViewBinding>
        implements Response<Pair<Integer, SerializableSparseArray<Team>>>, OnListItemClick, LoaderManager.LoaderCallbacks,
        NetworkResponder.NetworkAnswerListener {
    private final UserManager userManager;
    private final TeamManager teamManager;
    private final APIManager apiManager;

    /**
     * Created per view in onViewCreated and unregistered in onDestroyView; its onNetworkAvailable
     * callback reloads the header and list.
     */
    private NetworkResponder networkResponder;
    /**
     * Kept so loadFromAPI can cast it to LeaderBoardLoader and change its mode and page before
     * each forced load.
     */
    private Loader loader;

    private LeaderboardAdapter leaderboardAdapter;

    /**
     * Zero-based TOP_25 page last requested. The scroll listener increments it before each
     * next-page request, and onSaveInstanceState saves it; handleResponse clears the TOP_25 list
     * only while it is 0.
     */
    private int pageIndex = 0;
    /**
     * User team position taken from the last response; 0 is shown as "- -".
     */
    private int teamRank = 0;
    /**
     * Total team count from the first value of the last response; 0 is shown as "- -".
     */
    private int availableTeamsCount = 0;
    /**
     * Set by the scroll listener and cleared in handleResponse and handleError, so repeated
     * bottom-of-list scroll events start only one page request at a time.
     */
    private boolean isLoading;

    /**
     * Dependencies come through the constructor; LeaderboardFragment_Factory calls it with values
     * from its providers.
     */
    @Inject
    public LeaderboardFragment(UserManager userManager, TeamManager teamManager, APIManager apiManager) {
        this.userManager = userManager;
        this.teamManager = teamManager;
        this.apiManager = apiManager;
    }

    @Override
    protected LeaderBoardViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LeaderBoardViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Registered here but unregistered only in onDestroy, so bus events can arrive while no
        // view exists; the header methods they call return early when binding is null.
        BusHelper.getInstance().register(this);

        // Setup the Leaderboard RecyclerView
        setRecyclerView();

        // Show the ProgressBar
        showProgressBar();

        // Connectivity monitoring starts here and stops in onDestroyView.
        networkResponder = new NetworkResponder(this);
        networkResponder.monitorInternetConnection(getContext());

        // Uses loader id 0; if the LoaderManager already holds a loader with that id, such as
        // after recreation, that loader is returned rather than a new one being created through
        // onCreateLoader.
        loader = LoaderManager.getInstance(this).initLoader(0, null, this);

        // With no binding, the user sees a localised failure toast, the case is logged to
        // Crashlytics and no data is requested.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for LeaderboardFragment");
            return;
        }
        if (getMode() == Mode.TOP_25) {
            // Show Top Teams
            showTopTeams();

            // Set OnScrollChangeListener to load the next page of teams
            binding.teamListWrapper.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v12, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // canScrollVertically(1) is false once the list is at its bottom. Example: with
                // page 0 shown, reaching the bottom sets pageIndex to 1 and requests page 1; later
                // scroll events are ignored until a response or error clears isLoading.
                if (!v12.canScrollVertically(1)) {
                    if (!isLoading) {
                        isLoading = true;
                        showProgressBar();
                        loadFromAPI(getMode(), ++pageIndex);
                    }
                }
            });
        } else {
            // Setup Team header
            setTeam();
        }

        // A fresh start always requests page 0; a restored state reuses the saved list where it
        // can.
        if (savedInstanceState == null) {
            // Trigger Team LeaderBoard API call
            loadFromAPI(getMode(), 0);
        } else {
            Object adapterObj = savedInstanceState.get("adapter");
            if (adapterObj != null) {
                // A null or empty saved list triggers a page 0 request. A non-empty ArrayList
                // whose first element is a Team is restored along with its page index, without a
                // network call. Any other saved object leads to no request here.
                if (!(adapterObj instanceof ArrayList) || !((ArrayList<?>) adapterObj).isEmpty()) {
                    if (adapterObj instanceof ArrayList && !((ArrayList<?>) adapterObj).isEmpty() && ((ArrayList<?>) adapterObj).get(0) instanceof Team) {
                        try {
                            // The cast is unchecked and only the first element's type is tested;
                            // any exception is printed and recorded to Crashlytics.
                            leaderboardAdapter.addTeamsToTheList((ArrayList<Team>) adapterObj);
                            pageIndex = savedInstanceState.getInt("page_index", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                } else {
                    // Trigger Team LeaderBoard API call
                    loadFromAPI(getMode(), 0);
                }
            } else {
                // Trigger Team LeaderBoard API call
                loadFromAPI(getMode(), 0);
            }
        }

        // The join button opens team search, and the top teams link opens the separate top
        // leaderboard screen.
        binding.actionJoin.setOnClickListener(v1 -> startActivity(new Intent(getActivity(), TeamSearchActivity.class)));
        binding.topTeams.setOnClickListener(v1 -> startActivity(new Intent(getActivity(), LeaderboardTopActivity.class)));
    }

    /**
     * Set Team Data
     * Loads the user's team locally, otherwise shows the default state
     */
    private void setTeam() {
        Team team = teamManager.getUsersTeam(getActivity());
        // The default state is shown when there is no local team, or when the user's team id is
        // zero or negative even though a local team exists.
        if (team == null || userManager.getUser().getTeamId() <= 0) {
            // There is no team, must show default state
            restartTeamData();
        } else {
            // User have an existing team, must be loaded here
            loadTeamData(team);
        }
    }

    /**
     * Reset the data of the team
     */
    private void restartTeamData() {
        if (getContext() == null || binding == null) {
            return;
        }
        // With no team, the logo has no border, and the header gradient is built from the colours
        // of the no_team drawable itself.
        binding.teamLogo.setStrokeWidth(0);
        Glide.with(getContext()).load(R.drawable.no_team).into(binding.teamLogo);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_team);
        GradientDrawable gradientRectangle = teamManager.getCommonSwatch(getContext(), bitmap);
        binding.headerWrapper.setBackground(gradientRectangle);
        binding.teamName.setText(LocalisationHelper.localise("_IMPACT_TEAM_TITLE_NOT_MEMBER"));
        binding.teamRankData.setText("- -");
        binding.teamsData.setText("- -");

        showJoinButton();
    }

    /**
     * Setup Team Data in the header
     *
     * @param team team found locally
     */
    private void loadTeamData(Team team) {
        if (getContext() == null || binding == null) {
            return;
        }
        // Rank and count come from the last response, so before any response both fields show "-
        // -"; an empty team name falls back to the not-member title.
        loadTeamImage(team.getAvatar());
        binding.teamName.setText(TextUtils.isEmpty(team.getName()) ? LocalisationHelper.localise("_IMPACT_TEAM_TITLE_NOT_MEMBER") : team.getName());
        binding.teamRankData.setText(teamRank == 0 ? "- -" : StringUtils.formatNumber(teamRank));
        binding.teamsData.setText(availableTeamsCount == 0 ? "- -" : StringUtils.formatNumber(availableTeamsCount));

        showInfoText();
    }

    /**
     * Creates the LeaderboardAdapter and sets it to leaderboards RecyclerView
     */
    private void setRecyclerView() {
        if (binding == null) {
            return;
        }
        // The adapter starts empty, and this fragment receives its item clicks through
        // onItemClick.
        leaderboardAdapter = new LeaderboardAdapter(this, new ArrayList<>());
        binding.teamList.setAdapter(leaderboardAdapter);
    }

    /**
     * Check mode of local leaderboard
     *
     * @return {@link Mode}
     */
    private Mode getMode() {
        // Without arguments, or when the flag is false, the fragment runs in LOCAL mode.
        if (getArguments() != null && getArguments().getBoolean("show_top_hundred", false)) {
            return Mode.TOP_25;
        }

        return Mode.LOCAL;
    }

    /**
     * Load Team image and header background from the team's avatars
     *
     * @param listAvatars list of avatars in the provided team
     */
    private void loadTeamImage(ArrayList<Avatar> listAvatars) {
        if (getContext() == null || binding == null) {
            return;
        }
        // Null avatars give the placeholder logo with no border and a fixed semi-transparent
        // header gradient instead of colours taken from an image.
        if (listAvatars == null) {
            binding.teamLogo.setStrokeWidth(0);
            Glide.with(getContext()).load(R.drawable.no_team).into(binding.teamLogo);
            final GradientDrawable background = teamManager.addHeaderGradient(getContext(),
                    ContextCompat.getColor(getContext(), R.color.semi_transparent_light_black));
            binding.headerWrapper.setBackground(background);
            return;
        }
        binding.teamLogo.setStrokeWidth(2);
        // AvatarController picks one URL from the avatar list for both the bitmap load and the
        // logo load.
        final String imageUrl = AvatarController.getHighRes(listAvatars);

        // The decoded bitmap is limited to max_avatar_size in each dimension, which bounds the
        // work of building the colour gradient.
        int dimen = getResources().getDimensionPixelSize(R.dimen.max_avatar_size);

        // Load as a bitmap so the header gradient can be built from its colours
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .override(dimen, dimen)
                .into(new CustomTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                              // adding color palette
                              GradientDrawable gradientRectangle = teamManager.getCommonSwatch(getContext(), resource);
                              // The callback can arrive after the view is destroyed, so the view
                              // updates are skipped once the context or binding is gone.
                              if (getContext() == null || binding == null) {
                                  return;
                              }
                              binding.headerWrapper.setBackground(gradientRectangle);
                              // The bitmap is used only for its colours; the visible logo is
                              // loaded again from the same URL.
                              Glide.with(getContext()).load(imageUrl).into(binding.teamLogo);
                          }

                          @Override
                          public void onLoadCleared(@Nullable Drawable placeholder) {

                          }

                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                              // On failure, the header uses the same placeholder logo and fixed
                              // gradient as the null-avatar case.
                              if (getContext() == null || binding == null) {
                                  return;
                              }
                              Glide.with(getContext()).load(R.drawable.no_team).into(binding.teamLogo);
                              final GradientDrawable background = teamManager.addHeaderGradient(getContext(),
                                      ContextCompat.getColor(getContext(), R.color.semi_transparent_light_black));
                              binding.headerWrapper.setBackground(background);
                          }
                      }
                );
    }

    /**
     * Make the api call to load the leaderboard
     *
     * @param mode  leaderboard mode for this call
     * @param page  current page number for this call(Only valid for top 25)
     */
    private void loadFromAPI(Mode mode, int page) {
        ((LeaderBoardLoader) loader).setMode(mode);
        ((LeaderBoardLoader) loader).setPageIndex(page);
        // forceLoad starts a new load even if the loader has already delivered a result, so every
        // call to this method means one request.
        loader.forceLoad();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (leaderboardAdapter != null) {
            // These keys must match the "adapter" and "page_index" reads in onViewCreated.
            outState.putSerializable("adapter", leaderboardAdapter.getTeamList());
            outState.putInt("page_index", pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (networkResponder != null) {
            // The null check covers a view that was torn down before onViewCreated reached the
            // responder setup.
            networkResponder.unregisterNetworkCallback();
        }
    }

    @Override
    public void handleResponse(Pair<Integer, SerializableSparseArray<Team>> teams, boolean requestedCachedResponse, String endpoint) {
        // Responses for a finishing activity or a destroyed view are dropped without touching any
        // state.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // Cleared first so that the next bottom-of-list scroll can request another page.
        isLoading = false;

        // Get available teams
        availableTeamsCount = teams.first;

        // Get teams list
        ArrayList<Team> listTeam = getArrayList(teams.second);

        // Set Team header data
        Team team = teamManager.getUsersTeam(getActivity());
        // If the locally stored team lacks avatars or a position, both are copied from the
        // matching team in this response before the header is drawn. Example: user team id 42 at
        // position 0, with team 42 at position 7 in the list, shows a rank of 7.
        if (team != null) {
            if (team.getAvatar() == null || team.getPosition() == 0) {
                setTeamRankAndImage(team, listTeam);
            }
            loadTeamImage(team.getAvatar());
            teamRank = team.getPosition();
            binding.teamRankData.setText(teamRank == 0 ? "- -" : StringUtils.formatNumber(teamRank));
            binding.teamsData.setText(availableTeamsCount == 0 ? "- -" : StringUtils.formatNumber(availableTeamsCount));
        }

        // LOCAL always replaces the list. TOP_25 clears it only at page 0 and otherwise appends,
        // so page 1 follows page 0's teams.
        if (getMode() == Mode.LOCAL) {
            leaderboardAdapter.clearTeamList();
            showStandings();
        } else {
            if (pageIndex == 0) {
                leaderboardAdapter.clearTeamList();
            }
            showTopTeams();
        }

        // Hides the ProgressBar
        hideProgressBar();
        leaderboardAdapter.addTeamsToTheList(listTeam);

        // An empty page gives a "no more teams" toast; in TOP_25 this is what the user sees after
        // scrolling past the last page.
        if (listTeam.isEmpty()) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_IMPACT_TEAM_NO_MORE_TEAMS"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the user's team lacks its rank or avatars list,
     * read them from the matching team in the list
     *
     * @param selectedTeam the user's team
     * @param listTeam     list of all teams to find the selected one
     */
    private void setTeamRankAndImage(Team selectedTeam, ArrayList<Team> listTeam) {
        for (Team team : listTeam) {
            // Teams are matched by id, and only the first match is used; the values are set on
            // selectedTeam itself.
            if (selectedTeam.getId() == team.getId()) {
                selectedTeam.setPosition(team.getPosition());
                selectedTeam.setAvatar(team.getAvatar());
                break;
            }
        }
    }

    @Override
    public void handleError(ResponseError responseError) {
        // There is no binding check here; showError and hideProgressBar check the binding
        // themselves.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        isLoading = false;

        // An invalid login logs the user out. A connectivity error shows the error view and the
        // host activity's no-internet modal, which requires the host to be an
        // InternetAwareBaseActivity. A server error opens SiebelDownActivity, and any other error
        // shows a toast.
        if (responseError instanceof InvalidLoginError) {
            ((InvalidLoginError) responseError).logout(getActivity(), userManager);
        } else if (responseError instanceof ConnectivityError) {
            showError();
            hideProgressBar();
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else if (responseError instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_LOADING_DONATION_ERROR"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(Object object) {
        // Only Team items open details, with the clicked team passed under the "team" extra.
        if (object instanceof Team) {
            Intent teamDetailIntent = new Intent(getActivity(), TeamDetailsActivity.class);
            teamDetailIntent.putExtra("team", (Team) object);
            startActivity(teamDetailIntent);
        }
    }

    @Subscribe
    public void onLeaveTeam(LeaveTeamEvent event) {
        restartTeamData();

        // The header is always reset, but the list is refetched only when the host is
        // MainActivity.
        if (getActivity() instanceof MainActivity) {
            loadFromAPI(getMode(), 0);
        }
    }

    @Subscribe
    public void onJoinTeam(JoinTeamEvent event) {
        // The header is drawn from the event's team, using the rank and count cached from the last
        // response.
        loadTeamData(event.getTeam());

        if (getActivity() instanceof MainActivity) {
            loadFromAPI(getMode(), 0);
        }
    }

    @Subscribe
    public void onTeamUpdated(Team team) {
        // The bus routes by parameter type, so any Team posted on the bus redraws the header.
        loadTeamData(team);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImpactSectionFragment isf = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());
        // Analytics and the no-internet modal run only while the parent ImpactSectionFragment's
        // menu is visible. LOCAL mode also resets the segment control background.
        if (isf != null && isf.isMenuVisible()) {
            if (getMode() == Mode.LOCAL) {
                StatsManager.getInstance().registerPage("Impact > My Leaderboard", getActivity());
                restartSegmentControlBackground();
            } else {
                StatsManager.getInstance().registerEvent("Impact > Leaderboard", "Leaderboard > View Top 25 Teams", "Leaderboard > View Top 25 Teams");
                StatsManager.getInstance().registerPage("Impact > Global Leaderboard", getActivity());
            }
            if (getActivity() != null) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
        }
    }

    /**
     * Reset the segment control background
     */
    private void restartSegmentControlBackground() {
        if (getActivity() != null) {
            ImpactSectionFragment impactSectionFragment = ImpactSectionFragment.getImpactSectionFragmentInstance(getActivity());
            if (impactSectionFragment != null) {
                impactSectionFragment.changeSegmentControlContainerBackground(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    private void showInfoText() {
        if (binding != null) {
            // The info text and the join button are never shown together; showJoinButton does the
            // reverse.
            binding.infoText.setVisibility(View.VISIBLE);
            binding.actionJoin.setVisibility(View.GONE);
        }
    }

    private void showJoinButton() {
        if (binding != null) {
            binding.infoText.setVisibility(View.GONE);
            binding.actionJoin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets visibility of views for standings fragment
     */
    private void showStandings() {
        if (binding != null) {
            // Unlike showTopTeams, this leaves the team header as it is and shows the top teams
            // link.
            binding.teamListWrapper.setVisibility(View.VISIBLE);
            binding.teamsImpactText.setVisibility(View.VISIBLE);
            binding.topTeamsWrapper.setVisibility(View.VISIBLE);
            binding.errorView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets visibility of views for error state
     */
    private void showError() {
        if (binding != null) {
            // Only the list is hidden; the header stays as it was.
            binding.teamListWrapper.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets visibility of views for top teams mode
     */
    private void showTopTeams() {
        if (binding != null) {
            // TOP_25 has no personal header, create-team area or top teams link.
            binding.headerWrapper.setVisibility(View.GONE);
            binding.createTeamWrapper.setVisibility(View.GONE);
            binding.teamListWrapper.setVisibility(View.VISIBLE);
            binding.teamsImpactText.setVisibility(View.VISIBLE);
            binding.topTeamsWrapper.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows Progress Bar
     */
    private void showProgressBar() {
        if (binding != null) {
            binding.progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides Progress Bar
     */
    private void hideProgressBar() {
        if (binding != null) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    /**
     * TOP_25 is chosen by the "show_top_hundred" argument in getMode; every other case is LOCAL.
     */
    public enum Mode {
        TOP_25, LOCAL
    }

    /**
     * Copies the values by index from 0 to size - 1 and drops the keys, so list order follows the
     * array's index order.
     */
    private ArrayList<Team> getArrayList(SerializableSparseArray<Team> serializableSparseArray) {
        ArrayList<Team> teams = new ArrayList<>();
        for (int i = 0; i < serializableSparseArray.size(); i++) {
            teams.add(serializableSparseArray.valueAt(i));
        }
        return teams;
    }

    @Override
    public void onNetworkLost(Network network) {
        // Nothing to be done yet
    }

    @Override
    public void onNetworkAvailable(Network network) {
        // The UI work is posted to the UI thread because it touches views and starts loads.
        if (getActivity() != null && !getActivity().isFinishing() && binding != null) {
            getActivity().runOnUiThread(this::loadTeamData);
        }
    }

    /**
     * In TOP_25 this only resets the visibility of the views without refetching; LOCAL redraws the
     * header and requests page 0.
     */
    private void loadTeamData() {
        if (getMode() == Mode.TOP_25) {
            // Show Top Teams
            showTopTeams();
        } else {
            // Setup Team header
            setTeam();
            // Trigger Team LeaderBoard API call
            loadFromAPI(getMode(), 0);
        }
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, @Nullable Bundle args) {
        // Called only when initLoader finds no loader with id 0. The loader starts with the
        // current mode and pageIndex, and this fragment receives its responses.
        return new LeaderBoardLoader(requireContext(), getMode(), pageIndex, this, apiManager);
    }

    /**
     * Responses arrive through handleResponse, so the loader's own result is not used.
     */
    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {
        // Nothing to be done yet
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
        // Nothing to be done yet
    }
}
