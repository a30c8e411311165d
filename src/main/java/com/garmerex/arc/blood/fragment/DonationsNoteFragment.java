/*
 * Lists the user's donations that have locally saved notes. Each resume shows a loading state,
 * registers this fragment with ResponseManager under the "donation_history" tag, and asks
 * APIManager for the donation history. A successful response is stored on the current user, and
 * its donation ids are used to observe matching notes from the notes database. Each emission of
 * those notes pairs donations with notes and fills either the list or the empty view. Errors hide
 * the loading indicator and lead to a server-down screen, a message or a no-internet modal.
 */
package com.garmerex.arc.blood.fragment;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.DonationsNoteViewBinding;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.adapter.DonationNotesAdapter;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Donation;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementing Response lets ResponseManager deliver the donation list or an error back to this
 * fragment.
 */
public class DonationsNoteFragment extends ViewBindingFragment<DonationsNoteViewBinding> implements Response<ArrayList<Donation>> {
    /**
     * All four dependencies come through the constructor; userManager supplies the current user
     * whose history and id are used on each response.
     */
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    private final NotesDatabase notesDatabase;

    @Inject
    public DonationsNoteFragment(final UserManager userManager, final NotesDatabase notesDatabase,
                                 final AnalyticsManager analyticsManager, final APIManager apiManager) {
        this.userManager = userManager;
        this.notesDatabase = notesDatabase;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected DonationsNoteViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return DonationsNoteViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no binding, a localised error is shown, the case is logged to Crashlytics and no
        // click listeners are attached.
        if (binding == null) {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for DonationsNoteFragment");
            return;
        }

        // Both buttons open DonationHistoryListActivity and send the same tracking action.
        binding.donationHistoryButton.setOnClickListener(v -> onDonationHistoryClick());
        binding.donationHistorySecondButton.setOnClickListener(v -> onDonationHistoryListClick());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request is repeated on every resume, so returning to the fragment always refetches
        // the donations.
        loadDonationsAPI();

        analyticsManager.sendTrackState(
                "rcbapp:notes:donations",
                "rcbapp:notes:donations",
                "rcbapp:notes");
    }

    private void onDonationHistoryClick() {
        startActivity(new Intent(getContext(), DonationHistoryListActivity.class));

        analyticsManager.sendTrackAction(
                "click:go-to-donation-history",
                "rcbapp:notes:donations", "rcbapp:notes",
                "click:go-to-donation-history");
    }

    private void onDonationHistoryListClick() {
        startActivity(new Intent(getContext(), DonationHistoryListActivity.class));

        analyticsManager.sendTrackAction(
                "click:go-to-donation-history",
                "rcbapp:notes:donations", "rcbapp:notes",
                "click:go-to-donation-history");
    }

    /**
     * Shows only the loading indicator until a response or error arrives; it dereferences binding,
     * so the view must have been bound.
     */
    private void loadDonationsAPI() {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.notesContainer.setVisibility(View.GONE);

        UserDonationsResponseHandler donationResponseHandler = new UserDonationsResponseHandler();
        // The handler is registered under "donation_history" before the request starts;
        // handleResponse accepts only this tag.
        ResponseManager.getInstance().addResponse("donation_history", donationResponseHandler, this);
        apiManager.getUserDonationHistory(donationResponseHandler);
    }

    @Override
    public void handleResponse(@NonNull final ArrayList<Donation> response, final boolean isCachedData, @NonNull final String jobTag) {
        // Callbacks are ignored when the activity is gone or finishing, or when the tag differs
        // (compared case-insensitively).
        if (getActivity() != null && !getActivity().isFinishing() && jobTag.equalsIgnoreCase("donation_history")) {
            ArrayList<Donation> deferralList = new ArrayList<>();

            // Replaces the user's stored donations with the full API list, including donations
            // without notes.
            userManager.getUser().getHistory().setDonations(response);

            List<String> donationIdsFromAPI = new ArrayList<>(response.size());

            for (Donation donation : response) {
                donationIdsFromAPI.add(donation.getId());
            }

            // getViewLifecycleOwner throws when the fragment has no view, so the observer is only
            // attached while a view exists.
            if (getView() != null) {
                // The observer runs again on every change to the matching notes while the view
                // lifecycle is active, each time re-pairing them with this same response.
                notesDatabase.notesDao().getNotesOfDonations(userManager.getUser().getId(), donationIdsFromAPI).observe(getViewLifecycleOwner(), localNotesList -> {
                    populateUI(getDonationsAndNotes(localNotesList, response));
                });
            }
        }
    }

    /**
     * Combine both note and donation data
     *
     * @param localNotesList - list of notes from local db
     * @param donationList   - list of donation from api
     * @return - list of note and donation
     */
    private List<Pair<NoteEntity, Donation>> getDonationsAndNotes(List<NoteEntity> localNotesList, List<Donation> donationList) {
        // Walks donations in API order and keeps only those with a note; for donations A, B, C
        // with notes for C and A (two for A), the result is [(first note of A, A), (note of C,
        // C)].
        List<Pair<NoteEntity, Donation>> noteAndDonationPair = new ArrayList<>();

        // compareTo returning 0 means the ids are equal; a null donation id would throw here.
        for (Donation donation : donationList)
            localNotesList.stream()
                    .filter(entity -> donation.getId().compareTo(entity.getDonationId()) == 0)
                    .findFirst()
                    .ifPresent(entity -> noteAndDonationPair.add(new Pair<>(entity, donation)));

        return noteAndDonationPair;
    }

    /**
     * Populate the UI
     *
     * @param data - combined data to display
     */
    private void populateUI(List<Pair<NoteEntity, Donation>> data) {
        // The loading indicator is hidden in both branches; a new adapter is set on every call.
        binding.loadingIndicator.setVisibility(View.GONE);

        if (!data.isEmpty()) {
            binding.emptyView.setVisibility(View.GONE);
            binding.notesContainer.setVisibility(View.VISIBLE);
            binding.recyclerviewNotes.setAdapter(new DonationNotesAdapter(analyticsManager, data));
        } else {
            binding.notesContainer.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleError(@NonNull final ResponseError error) {
        // Uses the same live-activity guard as handleResponse, but does not check the tag.
        if (getActivity() != null && !getActivity().isFinishing()) {
            binding.loadingIndicator.setVisibility(View.GONE);

            // A server error opens SiebelDownActivity and returns before any message is shown.
            if (error instanceof ServerResponseError) {
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));
                return;
            }

            // A non-empty fallback text from the client error takes priority over the other
            // messages.
            if (error != null && error.getClientError() != null && error.getClientError().getData() != null &&
                    !TextUtils.isEmpty(error.getClientError().getData().getFallback()))
                Toast.makeText(getActivity(), error.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            else {
                // Without a fallback, a connectivity error shows the no-internet modal instead of
                // a toast; the cast requires the host activity to be an InternetAwareBaseActivity.
                if (error instanceof ConnectivityError) {
                    ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
                    return;
                }
                // Any other error gets the generic localised loading message.
                Toast.makeText(getActivity(), localise("_LOADING_DONATION_ERROR"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
