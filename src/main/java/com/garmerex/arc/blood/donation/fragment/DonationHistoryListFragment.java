/*
 * Loads the signed-in user's donation history through the API, saves it on the user, and shows it
 * as a list, as an empty state with schedule, email and call actions, or with a limit notice.
 * onResume sends the request once per view. handleResponse stores the donations and observes which
 * of them have notes in the local notes database, and every emission reaches refreshUI. The first
 * emission builds the adapter on a background thread and posts it to the list, while later ones
 * only update the notes on that adapter. The help menu item appears only after the list container
 * is visible, so refreshUI invalidates the options menu once it shows the list.
 */
package com.garmerex.arc.blood.donation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.blood.databinding.DonationListViewBinding;
import com.garmerex.arc.blood.fragment.HelpBottomDialogFragment;
import com.garmerex.arc.controller.adapter.DonationHistoryAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.arc.view.holder.DonationHistoryHolder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives the API reply through the Response callbacks, registered under the "donation_history"
 * key in loadDonationsAPI.
 */
public class DonationHistoryListFragment extends ViewBindingFragment<DonationListViewBinding> implements Response<ArrayList<Donation>> {

    /**
     * Once set, onResume does not request the donations again until the view is recreated. Both a
     * success and an error set it.
     */
    protected boolean requestDonationsCompleted = false;
    /**
     * Becomes true on the first refreshUI call; after that, notes updates go to the existing
     * adapter instead of building a new one.
     */
    protected boolean initialListSubmitted = false;

    private final UserManager userManager;
    private final UserConfigurationHelper userConfigurationHelper;
    private final NotesDatabase notesDatabase;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    /**
     * Takes its dependencies through the constructor, so it must be created through a fragment
     * factory, as the hosting activity does.
     */
    @Inject
    public DonationHistoryListFragment(UserManager userManager, UserConfigurationHelper userConfigurationHelper, NotesDatabase notesDatabase, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.userConfigurationHelper = userConfigurationHelper;
        this.notesDatabase = notesDatabase;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected DonationListViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return DonationListViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this the fragment's onCreateOptionsMenu is never called and the help item cannot
        // appear.
        setHasOptionsMenu(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A new view has no adapter or notes observer yet, so the donations are loaded again.
        requestDonationsCompleted = false;
        // Both flags belong to the view, so a recreated view starts from a fresh request and a
        // fresh adapter.
        initialListSubmitted = false;

        // These buttons belong to the empty state, which refreshUI shows only when there are no
        // donations.
        binding.emptyView.emptyScheduleView.scheduleAppointment.setOnClickListener(v -> onScheduleClick());
        binding.emptyView.emailRedcross.setOnClickListener(this::onEmailRedCrossClick);
        binding.emptyView.callRedcross.setOnClickListener(v -> onCallRedCrossClick());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The screen view is reported on every resume, even when no new request is sent.
        analyticsManager.sendTrackState("rcbapp:donation-history", "rcbapp:donation-history", "rcbapp:donation-history");

        // A reply or error that has already arrived for this view stops repeat requests; one that
        // was dropped because the activity was gone leaves the flag false, so the next resume asks
        // again.
        if (!requestDonationsCompleted) {
            loadDonationsAPI();
        }
    }

    /**
     * Called with the ids of donations that have notes, once when the observer first emits and
     * again on every change to the notes.
     */
    void refreshUI(List<String> donationIdsWithNotes) {
        if (initialListSubmitted) {
            RecyclerView.Adapter adapter = binding.listView.getAdapter();
            if (adapter instanceof DonationHistoryAdapter) {
                ((DonationHistoryAdapter) adapter).updateDonationIdsWithNotes(donationIdsWithNotes);
            }
        } else {
            initialListSubmitted = true;
            // Reads the donations that handleResponse just stored on the user, not a separate
            // copy.
            ArrayList<Donation> donations = userManager.getUser().getHistory().getDonations();
            // A null or empty list shows the empty state and never creates an adapter.
            if (donations != null && !donations.isEmpty()) {
                // The adapter is built on a background thread; setting and filling it and the
                // visibility changes are posted back to the view.
                new Thread(() -> {

                    // Tooltip, result and note settings are all applied before the adapter reaches
                    // the list, so its first display already uses them.
                    DonationHistoryAdapter donationAdapter = new DonationHistoryAdapter(userManager, analyticsManager);
                    donationAdapter.setShowCovidResult(userConfigurationHelper.showCovidOnDonationHistoryDetail());
                    donationAdapter.setShowSickleResult(userConfigurationHelper.showSickleOnDonationHistoryDetail());
                    donationAdapter.setSickleOnClickTrackAction(new TrackAction("click:detailed-sickle-cell-trait-result",
                            "rcbapp:donation-history",
                            "rcbapp:donation-history"));
                    donationAdapter.setPlateletInfoButtonConfig(new ContentDrawerConfig(analyticsManager, "_DONORCARD_PLATELETS_INFO_",
                            "rcbapp:donation-history",
                            "rcbapp:donation-history",
                            "click:stats-tooltip-detailed-donation-history"));
                    donationAdapter.setA1cInfoButtonConfig(new ContentDrawerConfig(analyticsManager, "_DONORCARD_A1C_INFO_",
                            "rcbapp:donation-history",
                            "rcbapp:donation-history",
                            "click:A1C-tooltip-detailed-donation-history"));
                    donationAdapter.setAddNoteOnClickTrackAction(new TrackAction("click:add-note",
                            "rcbapp:donation-history",
                            "rcbapp:donation-history"));
                    donationAdapter.setViewNoteOnClickTrackAction(new TrackAction("click:view-note",
                            "rcbapp:donation-history",
                            "rcbapp:donation-history"));

                    // Setting the adapter and its items is posted to the list view, so both happen
                    // together on that view's thread.
                    binding.listView.post(() -> {
                        binding.listView.setAdapter(donationAdapter);
                        donationAdapter.setItems(DonationHistoryHolder.ViewModel.fromDonations(donations, donationIdsWithNotes));
                    });

                    // With a limit of 100, a history of exactly 100 or more donations shows the
                    // limit notice, while 99 does not.
                    if (donations.size() >= apiManager.getDonationLimit()) {
                        displayNotification();
                    }

                    // Showing the container is what lets shouldShowMenuOption add the help item,
                    // which is why the menu is invalidated in the same post.
                    binding.listDonationContainer.post(() -> {
                        binding.listDonationContainer.setVisibility(View.VISIBLE);
                        // The nested post hides the spinner only after the container has been made
                        // visible.
                        binding.loadingIndicator.post(() -> binding.loadingIndicator.setVisibility(View.GONE));

                        // Request options menu update when UI is ready
                        Activity activity = getActivity();
                        // The fragment may be detached by the time the post runs, so the menu
                        // refresh is skipped then.
                        if (activity != null) {
                            activity.invalidateOptionsMenu();
                        }
                    });
                }).start();
            } else {
                // The empty state is shown straight away, without a background thread.
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.loadingIndicator.setVisibility(View.GONE);
            }
        }
    }

    private void displayNotification() {
        // Returns quietly when the fragment is no longer attached or has no view, so a late list
        // build shows nothing.
        if (getActivity() == null || getView() == null) {
            return;
        }

        // The notice needs a placeholder in the layout; without one nothing is shown.
        ViewGroup snackbarPlaceholder = getView().findViewById(R.id.snackbar_placeholder);
        if (snackbarPlaceholder == null) {
            return;
        }

        // Stays on screen for 5000 ms and cannot be dismissed by the user.
        new CustomSnackBar.Builder(5000)
                .setBody(LocalisationHelper.localise("_DONATION_HISTORY_LIMIT"))
                .setStyle(CustomSnackBar.Style.INFORMATIONAL)
                .setDisplay(CustomSnackBar.Display.NONDISMISSIBLE)
                .make(snackbarPlaceholder)
                .show();
    }

    private void onScheduleClick() {
        // The tap is reported to both the stats and the analytics services before the wizard
        // opens.
        StatsManager.getInstance().registerEvent("Latest Donation History", "Schedule", "Schedule");
        analyticsManager.sendTrackAction("button:schedule-new-appointment",
                "rcbapp:donation-history",
                "rcbapp:donation-history",
                "button:schedule-new-appointment");

        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        // Tells the appointment wizard which activity opened it; requireActivity throws if the
        // fragment is detached.
        intent.putExtra("sender_activity", requireActivity().getClass().getName());

        startActivity(intent);
    }

    /**
     * Opens a fixed feedback form in WebViewActivity, passing the address in the extra_url extra.
     */
    private void onEmailRedCrossClick(View v) {
        analyticsManager.sendTrackAction("click:email-us", "rcbapp:donation-history", "rcbapp:donation-history",
                "click:email-us");

        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
        String communityUrl = "https://feedback.example/blood/form/";
        intent.putExtra("extra_url", communityUrl);
        startActivity(intent);
    }

    private void onCallRedCrossClick() {
        // An empty localised phone number shows an error toast and no dialog.
        if (TextUtils.isEmpty(LocalisationHelper.localise("_CONTACT_PHONE"))) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
            return;
        }

        // Confirm call dialog
        new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER").replace(
                        "{KEY}", LocalisationHelper.localise("_CONTACT_PHONE")
                ))
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_NEGATIVE_CLICK"),
                        null)
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_POSITIVE_CLICK"),
                        new DialogInterface.OnClickListener() {

                            // The call is reported with the help line number as a custom data pair
                            // before the dialer opens.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                analyticsManager.sendTrackAction("click:call-us",
                                        "rcbapp:donation-history",
                                        "rcbapp:donation-history",
                                        "click:call-us",
                                        new Pair<>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE")));

                                // ACTION_VIEW with a tel URI opens the dialer with the number
                                // filled in instead of calling at once.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri
                                        .parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));

                                startActivity(intent);
                            }
                        }).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        shouldShowMenuOption(menu);
        LocalisationHelper.localise(menu);
    }

    /**
     * The menu is built from the container's visibility at the moment of the call, so it has no
     * help item until refreshUI shows the list and invalidates the menu.
     */
    public void shouldShowMenuOption(Menu menu) {
        if (binding.listDonationContainer.getVisibility() == View.VISIBLE) {
            // Item id 1 is the id onOptionsItemSelected checks for.
            menu.add(Menu.NONE, 1, Menu.NONE, LocalisationHelper.localise("_DONATION_HISTORY_ACTION_HELP"))
                    .setIcon(R.drawable.ic_help_hollow)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The help sheet is built through the activity's fragment factory, so it gets the same
        // creation path as other injected fragments.
        if (item.getItemId() == 1 && getActivity() != null) {
            HelpBottomDialogFragment fragment = (HelpBottomDialogFragment) getActivity().getSupportFragmentManager().getFragmentFactory().instantiate(getActivity().getClassLoader(), HelpBottomDialogFragment.class.getName());
            fragment.show(getActivity().getSupportFragmentManager(), "helpDialog");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResponse(ArrayList<Donation> data, boolean more, String responseKey) {

        // Replies registered under any key other than donation_history, in any letter case, are
        // ignored, and so is every reply that arrives after the activity has gone or while it is
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()
                || !responseKey.equalsIgnoreCase("donation_history")) {
            return;
        }

        // Set before the view check, so a reply that comes with no view still stops later requests
        // until a new view is created.
        requestDonationsCompleted = true;

        // Replaces the donations stored on the user; refreshUI reads them back from there.
        userManager.getUser().getHistory().setDonations(data);

        // Only the ids are sent to the notes query, and the list is sized to the reply in advance.
        List<String> donationIds = new ArrayList<>(data.size());
        for (Donation donation : data) {
            donationIds.add(donation.getId());
        }

        // The observer is tied to the view lifecycle, so refreshUI stops once the view is
        // destroyed; a reply that comes after that observes nothing.
        if (getView() == null) {
            return;
        }
        // Every change to the notes for these donations calls refreshUI again while the view is
        // alive.
        notesDatabase.notesDao().getDonationIdsWithNotes(userManager.getUser().getId(), donationIds).observe(getViewLifecycleOwner(), this::refreshUI);
    }

    @Override
    public void handleError(ResponseError error) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // An error also counts as a completed request, so the screen does not retry on resume; a
        // new view is needed to try again.
        this.requestDonationsCompleted = true;

        // A server error opens the service-down screen instead of a toast.
        if (error instanceof ServerResponseError) {

            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else {
            // A fallback message from the client error is preferred even when the error is a
            // connectivity error.
            if (error != null && error.getClientError() != null && error.getClientError().getData() != null && !TextUtils.isEmpty(error.getClientError().getData().getFallback())) {

                Toast.makeText(getActivity(), error.getClientError().getData().getFallback(), Toast.LENGTH_LONG)
                        .show();
            } else if (error instanceof ConnectivityError) {

                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            } else {

                // Any other error, including a null one, shows the generic loading error.
                Toast.makeText(getActivity(), LocalisationHelper.localise("_LOADING_DONATION_ERROR"), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    private void loadDonationsAPI() {

        UserDonationsResponseHandler handler = new UserDonationsResponseHandler();
        // The handler is registered under the key before the request goes out, so handleResponse
        // and handleError can pick up the reply.
        ResponseManager.getInstance().addResponse("donation_history", handler, this);
        apiManager.getUserDonationHistory(handler);
    }
}
