/*
 * Offers two actions: scheduling opens the appointment wizard, and encouraging requests an invite
 * for the user's team and then opens a recruit share intent with the reply. The encourage flow
 * registers this fragment as the callback with the response manager before calling the API; the
 * outcome arrives through handleResponse or handleError. The team looked up at click time is kept
 * in a field so handleResponse can pass it to the share intent.
 */
package com.garmerex.arc.blood.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.SaveLivesViewBinding;
import com.garmerex.arc.controller.handler.BranchDeepLinkResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.model.models.Team;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.Lazy;

import javax.inject.Inject;

public class SaveLivesFragment extends ViewBindingFragment<SaveLivesViewBinding> implements Response<String> {

    /**
     * Lazy, so the team manager is first obtained at the first encourage click.
     */
    private final Lazy<TeamManager> teamManager;
    private final ShareIntentFactory shareIntentFactory;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Team found at the last encourage click; handleResponse reads it later, so it must be set
     * before a reply arrives.
     */
    private Team team;

    @Inject
    public SaveLivesFragment(Lazy<TeamManager> teamManager, ShareIntentFactory shareIntentFactory,
                             AnalyticsManager analyticsManager, APIManager apiManager) {
        this.teamManager = teamManager;
        this.shareIntentFactory = shareIntentFactory;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected SaveLivesViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return SaveLivesViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                    Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SaveLivesFragment");
        } else {
            binding.schedule.setOnClickListener(v -> onScheduleClick());
            binding.encourage.setOnClickListener(v -> onEncourageClick());
        }
    }

    /**
     * Records the event in both stats and analytics, then starts the wizard; if no activity can
     * handle the intent, the exception is caught and a generic error toast is shown.
     */
    private void onScheduleClick() {
        try {
            StatsManager.getInstance().registerEvent("Impact", "Impact > Schedule appointment",
                    "Impact > Schedule appointment");

            analyticsManager.sendTrackAction("click:schedule-new-appointment",
                    "rcbapp:impact:teams", "rcbapp:impact",
                    "click:schedule-new-appointment");
            Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(getActivity(), LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onEncourageClick() {
        if (getActivity() != null) {
            StatsManager.getInstance().registerEvent("Impact", "Impact > Share your impact",
                    "Impact > Share your impact");

            // The team is looked up on every click, so a change of team is picked up; when there
            // is no team, an error toast is shown and no request is sent.
            team = teamManager.get().getUsersTeam(getActivity());
            if (team == null) {
                Toast.makeText(getActivity(), LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The same handler object is registered with this fragment as its callback and then
            // passed to the request.
            final BranchDeepLinkResponseHandler requestHandler = new BranchDeepLinkResponseHandler();
            ResponseManager.getInstance().addResponse("branch_deep_link", requestHandler, this);
            // getUsersTeam's result has been checked above; a user with no team never reaches here.
            apiManager.inviteToTeam(String.valueOf(team.getId()), requestHandler);
        }
    }

    @Override
    public void handleResponse(String data, boolean more, String responseKey) {
        // A reply that arrives after the activity is gone or has begun finishing is dropped, so no
        // share screen opens over a closing screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Remove quotes from the response
            data = data.replaceAll("\"", "");
            // The cleaned reply (for example, a quoted "abc" becomes abc) goes to the recruit
            // share intent together with the stored team.
            startActivity(shareIntentFactory.createRecruitIntent(getActivity(), team, data));
        }
    }

    @Override
    public void handleError(ResponseError error) {
        // If showing the error's own message throws, the exception is recorded to the crash log
        // and a fixed localised message is shown instead.
        try {
            Toast.makeText(getActivity(), error.getDisplayMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Toast.makeText(getActivity(), LocalisationHelper.localise("_IMPACT_TEAMDETAILS_ERROR_UPDATING_TEAM"),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
