/*
 * Renders the back of a donor card by fetching the user's donation history, choosing one of four
 * display states and inflating the matching child layout into `donationCardWrapper`. `loadFromAPI`
 * registers this fragment with `ResponseManager` under the key "donation_history" and starts the
 * request. `handleResponse` stores the donations, reads appointments from the current user and
 * calls `populateLayout`, which picks the empty, appointment or history state. The history state
 * waits on a notes-database query before drawing. On recreation the donations and note flag come
 * back from the saved bundle and no request is made. Between `onResume` and `onPause` the fragment
 * listens on the bus, and an appointment cancellation chains a profile refresh ("profile_refresh")
 * into a fresh donation fetch.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.ManageAppointmentActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.DonorCardDonationAppointmentViewBinding;
import com.garmerex.arc.blood.databinding.DonorCardDonationEmptyViewBinding;
import com.garmerex.arc.blood.databinding.DonorCardDonationHistoryViewBinding;
import com.garmerex.arc.blood.databinding.DonorCardDonationViewBinding;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.controller.adapter.DonationHistoryAdapter;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.event.AppointmentCancelledNotificationEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.CardImageView;
import com.garmerex.arc.view.TimeView;
import com.garmerex.arc.view.holder.DonationHistoryHolder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements `Response` so `ResponseManager` can route both request results to
 * `handleResponse`/`handleError`, where the key string tells them apart.
 */
public class DonorCardDonationFragment extends ViewBindingFragment<DonorCardDonationViewBinding> implements Response {

    private final UserManager userManager;
    private final UserConfigurationHelper userConfigurationHelper;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    private final NotesDatabase notesDatabase;
    private final DonationHistoryAdapter donationHistoryAdapter;

    /**
     * Null until the first "donation_history" response arrives or a bundle restores it;
     * `populateLayout` treats null the same as an empty list, and index 0 is the donation drawn on
     * the card.
     */
    private ArrayList<Donation> donations;
    /**
     * Never saved in the bundle; it is always re-read from the user held by `userManager`, both on
     * restore and after each history response.
     */
    private ArrayList<Appointment> appointments;
    /**
     * Set by the notes-database observer and persisted under "hasNote"; when true, the first
     * donation's id goes to the adapter as having a note.
     */
    private boolean firstDonationHasNote = false;

    /**
     * Every collaborator arrives through this constructor, which the companion factory calls; none
     * is looked up later.
     */
    @Inject
    public DonorCardDonationFragment(UserManager userManager, UserConfigurationHelper userConfigurationHelper,
                                     AnalyticsManager analyticsManager, APIManager apiManager,
                                     NotesDatabase notesDatabase, DonationHistoryAdapter donationHistoryAdapter) {
        super();

        this.userManager = userManager;
        this.userConfigurationHelper = userConfigurationHelper;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
        this.notesDatabase = notesDatabase;
        this.donationHistoryAdapter = donationHistoryAdapter;
    }

    @Override
    protected DonorCardDonationViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container,
                                                          boolean attachToParent) {
        return DonorCardDonationViewBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is configured here, before `populateLastDonations` ever calls `setItems`, so
        // card rows are built without date, divider, rescheduling controls or platelet/A1c info
        // buttons, while Covid and sickle rows follow the user's configuration.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Set adapter options
        donationHistoryAdapter.setShowDate(false);
        donationHistoryAdapter.setShowReschedulingMode(DonationHistoryHolder.ShowReschedulingMode.HIDE);
        donationHistoryAdapter.setShowDivider(false);
        donationHistoryAdapter.setShowCovidResult(userConfigurationHelper.showCovidOnDonorCard());
        donationHistoryAdapter.setShowSickleResult(userConfigurationHelper.showSickleOnDonorCard());
        donationHistoryAdapter.setPlateletInfoButtonConfig(null);
        donationHistoryAdapter.setA1cInfoButtonConfig(null);

        // Analytics
        donationHistoryAdapter.setSickleOnClickTrackAction(
                new TrackAction(
                        "click:sickle-cell-trait-result",
                        "rcbapp:donor-card:back",
                        "rcbapp:donor-card"));
        donationHistoryAdapter.setAddNoteOnClickTrackAction(
                new TrackAction(
                        "click:add-note",
                        "rcbapp:donor-card:back",
                        "rcbapp:donor-card"));
        donationHistoryAdapter.setViewNoteOnClickTrackAction(
                new TrackAction(
                        "click:view-note",
                        "rcbapp:donor-card:back",
                        "rcbapp:donor-card"));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh creation always fetches from the network; a recreation redraws from saved data
        // only. If the bundle lacks "data", `donations` stays null and the empty or appointment
        // state is shown.
        if (savedInstanceState == null) {
            loadFromAPI();
        } else {
            if (savedInstanceState.containsKey("data")) {
                // Unchecked cast of the list that `onSaveInstanceState` stored with
                // `putSerializable`; a null list saved there comes back as null.
                donations = (ArrayList<Donation>) savedInstanceState.get("data");
            }

            if (savedInstanceState.containsKey("hasNote")) {
                firstDonationHasNote = savedInstanceState.getBoolean("hasNote");
            }

            // Assumes a user is loaded; `populateLayout` then needs this list to be non-null.
            appointments = userManager.getUser().getAppointments();
            populateLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for AppointmentCancelledNotificationEvent while shown; onPause unregisters.
        BusHelper.getInstance().register(this);
        // Sent on every resume, so returning to this card counts as a new view of the back of the
        // card.
        analyticsManager.sendTrackState("rcbapp:donor-card:back", "rcbapp:donor-card:back", "rcbapp:donor-card");
    }

    @Override
    public void onStart() {
        // `appointments` is still null during a fresh start because the request has not answered
        // yet, so this check only acts once data exists, for example when the fragment is
        // restarted after being stopped.
        super.onStart();

        // Check for empty state
        if (appointments != null && appointments.isEmpty()
                && (donations == null || donations.isEmpty())) {
            // Show the back of the donor card and display appropriate view
            updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.EMPTY);

            // Populate missing donations or appointments message
            populateNoDonationsOrAppointmentText(LocalisationHelper.localise("_DONORCARD_HISTORY_INFO"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only donations and the note flag; the display state is rebuilt from them in
        // `onViewCreated`.
        outState.putSerializable("data", this.donations);
        outState.putBoolean("hasNote", this.firstDonationHasNote);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the spinner, then registers the handler under "donation_history" before starting the
     * request; that key is the one `handleResponse` switches on.
     */
    private void loadFromAPI() {
        // Show loading
        updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.LOADING);

        // Get the donations of the user
        UserDonationsResponseHandler userDonationsResponseHandler = new UserDonationsResponseHandler();
        ResponseManager.getInstance().addResponse("donation_history", userDonationsResponseHandler, this);
        apiManager.getUserDonationHistory(userDonationsResponseHandler);
    }

    @Override
    public void handleResponse(Object data, boolean more, String key) {
        // A reply can arrive after the activity is finishing or the view binding is gone; it is
        // dropped rather than touching missing views.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        switch (key) {
            case "donation_history":
                // The fetched list is written into the user model's history, and appointments are
                // re-read from the same user, so both lists reflect the latest state before
                // drawing.
                ArrayList<Donation> donations = (ArrayList<Donation>) data;
                this.userManager.getUser().getHistory().setDonations(donations);
                this.appointments = userManager.getUser().getAppointments();
                this.donations = donations;
                populateLayout();
                break;

            // The refreshed user replaces and is saved over the stored one, then donations are
            // fetched again. This is the second step of the chain started by
            // `onAppointmentCancelledNotification`.
            case "profile_refresh":
                User user = (User) data;
                this.userManager.setUser(user);
                this.userManager.save();
                loadFromAPI();
                break;
        }
    }

    @Override
    public void handleError(ResponseError error) {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // Requires the host activity to be an `InternetAwareBaseActivity`. Whatever the error
        // type, the card ends in the EMPTY state with its schedule button.
        if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        }

        // Show the back of the donor card and display appropriate view
        updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.EMPTY);
    }

    /**
     * Wired only in the appointment-scheduled layout, which `populateLayout` shows only when
     * `appointments` is non-empty, so index 0 exists.
     */
    private void viewAppointmentClick() {
        StatsManager.getInstance().registerEvent("Profile > Manage Appointments",
                "View appointment",
                "View appointment");
        analyticsManager.sendTrackAction("button:manage-appointment",
                "rcbapp:donor-card:back",
                "rcbapp:donor-card",
                "button:manage-appointment");
        Intent intent = new Intent(getActivity(), ManageAppointmentActivity.class);
        intent.putExtra("appointment", appointments.get(0));
        startActivity(intent);
    }

    private void onScheduleAppointment() {
        StatsManager.getInstance().registerEvent("Donor Card",
                "Schedule Appointment",
                "Schedule Appointment");
        analyticsManager.sendTrackAction("button:schedule-new-appointment",
                "rcbapp:donor-card:back",
                "rcbapp:donor-card",
                "button:schedule-new-appointment");

        // `sender_activity` carries the appointment list activity's class name, not this
        // fragment's host.
        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        intent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
        startActivity(intent);
    }

    /**
     * Removes every child of the wrapper first, so each call replaces the previous state's layout.
     * The progress bar shows only for LOADING, which adds no child. The `findViewById` lookups
     * elsewhere search this wrapper, so they work only after the matching state has been inflated
     * here.
     */
    private void updateBackDonorCardVisibilityState(BackDonorCardVisibilityState backDonorCardVisibilityState) {
        if (binding == null) {
            return;
        }

        binding.donationCardWrapper.removeAllViews();

        binding.loadDonationProgressBar.setVisibility(
                BackDonorCardVisibilityState.LOADING == backDonorCardVisibilityState
                        ? View.VISIBLE
                        : View.GONE);

        LayoutInflater layoutInflater = getLayoutInflater();

        if (BackDonorCardVisibilityState.EMPTY == backDonorCardVisibilityState) {
            DonorCardDonationEmptyViewBinding emptyViewBinding = DonorCardDonationEmptyViewBinding.inflate(layoutInflater);
            LocalisationHelper.localise(emptyViewBinding.getRoot());
            binding.donationCardWrapper.addView(emptyViewBinding.getRoot()); // With scheduled appointment button
            // `populateLayout` later sets another listener on this same button, replacing this one
            // with the same action.
            emptyViewBinding.withoutDonationsScheduleAppointment.setOnClickListener(view -> onScheduleAppointment());
        } else if (BackDonorCardVisibilityState.LOADED == backDonorCardVisibilityState) {
            // The root is passed only to size the layout; the `false` flag leaves attaching to the
            // `addView` call below.
            DonorCardDonationHistoryViewBinding donationHistoryViewBinding = DonorCardDonationHistoryViewBinding
                    .inflate(layoutInflater, binding.getRoot(), false);
            // The "view more" row appears only for more than one donation; with 3 donations it is
            // visible, with 1 it is gone. This requires `donations` to be non-null, which the
            // LOADED branch of `populateLayout` guarantees.
            donationHistoryViewBinding
                    .donationsHistoryOptions
                    .setVisibility(donations.size() > 1 ? View.VISIBLE : View.GONE);
            LocalisationHelper.localise(donationHistoryViewBinding.getRoot());
            binding.donationCardWrapper.addView(donationHistoryViewBinding.getRoot());
        } else if (BackDonorCardVisibilityState.APPOINTMENT_SCHEDULED == backDonorCardVisibilityState) {
            DonorCardDonationAppointmentViewBinding appointmentViewBinding = DonorCardDonationAppointmentViewBinding.inflate(layoutInflater);
            LocalisationHelper.localise(appointmentViewBinding.getRoot());
            binding.donationCardWrapper.addView(appointmentViewBinding.getRoot());
        }

    }

    /**
     * Fills the history layout with just the first donation. It sends the adapter a one-item
     * sublist plus a list of the ids that have notes, which is empty or holds only that donation's
     * id.
     */
    private void populateLastDonations() {
        if (binding == null) {
            return;
        }

        // Date of the latest donation, formatted
        getTextViewFromLayout(R.id.donation_date)
                .setText(donations.get(0).getTimestamp().getFormattedDate());

        // List the donations in the adapter
        ArrayList<String> donationsIds = new ArrayList<>();
        // For example, with a note on the first donation the adapter receives `[donations[0]]` and
        // `[donations[0].id]`; without a note the id list is empty.
        if (firstDonationHasNote) {
            donationsIds.add(donations.get(0).getId());
        }
        donationHistoryAdapter.setItems(
                DonationHistoryHolder.ViewModel.fromDonations(donations.subList(0, 1), donationsIds));

        // With 4 donations the "more" text is formatted with 3 and the localised view-more title;
        // with a single donation the text is left unset and its row is hidden.
        if (donations.size() > 1) {
            // Show the amount of more donations
            getTextViewFromLayout(R.id.donations_more)
                    .setText(String.format(getString(R.string.more_donations),
                            donations.size() - 1,
                            LocalisationHelper.localise("_DONORCARD_DONATIONS_VIEWMORE_TITLE")));
        }
    }

    /**
     * Looks only inside the wrapper's current child. It returns null if `binding` is gone or the
     * current state's layout lacks the id, and callers dereference the result directly, so each id
     * must belong to the state just inflated.
     */
    private TextView getTextViewFromLayout(int resourceId) {
        if (binding == null) {
            return null;
        }

        return (TextView) binding.donationCardWrapper.findViewById(resourceId);
    }

    private View getViewFromLayout(int resourceId) {
        if (binding == null) {
            return null;
        }

        return binding.donationCardWrapper.findViewById(resourceId);
    }

    /**
     * `no_donation_text` exists in the empty layout and `appointment_text` in the appointment
     * layout. The branch relies on the empty state being shown exactly when `appointments` is
     * empty, which holds for both callers.
     */
    private void populateNoDonationsOrAppointmentText(String text) {
        if (binding == null) {
            return;
        }

        if (appointments.isEmpty()) {
            ((TextView) binding.donationCardWrapper.findViewById(R.id.no_donation_text)).setText(text);
        } else {
            ((TextView) binding.donationCardWrapper.findViewById(R.id.appointment_text)).setText(text);
        }
    }

    /**
     * Three outcomes: no donations and no appointments gives EMPTY; no donations but an
     * appointment gives APPOINTMENT_SCHEDULED with the first appointment's details; any donations
     * give LOADED after the note query answers. `appointments` must be non-null here.
     */
    private void populateLayout() {
        // Check if we have any donation
        if (donations == null || donations.isEmpty()) {
            // Check if we have an appointment
            if (appointments.isEmpty()) {
                // Show the back of the donor card and display appropriate view
                updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.EMPTY);

                // Populate missing donations or appointments message
                populateNoDonationsOrAppointmentText(LocalisationHelper.localise("_DONORCARD_HISTORY_INFO"));

                // Add a click listener
                if (binding != null) {
                    binding.donationCardWrapper
                            .findViewById(R.id.without_donations_schedule_appointment)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onScheduleAppointment();
                                }
                            });
                }
            } else {
                // Show the back of the donor card and display appropriate view
                updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.APPOINTMENT_SCHEDULED);

                // Populate missing donations or appointments message
                populateNoDonationsOrAppointmentText(LocalisationHelper.localise("_DONORCARD_DONATIONS_DISCLAIMER"));

                // We have an appointment
                if (binding != null) {
                    // Retrieve the days to go to the appointment
                    long daysUntilAppointment = appointments.get(0).daysUntil();
                    // If appointment is for the same day, replace the text of days to go with "Today"
                    if (daysUntilAppointment == 0) {
                        // Days are mapped as 0 to the "today" text, 1 to the singular phrase and
                        // above 1 to the plural phrase with {KEY} replaced. For example, 5 days
                        // gives "_DAYS_TO_GO" with {KEY} set to "5".
                        getTextViewFromLayout(R.id.days_to_go)
                                .setText(LocalisationHelper.localise("_TODAY_APPOINTMENT"));
                    } else if (daysUntilAppointment > 1) {
                        // If appointment has more than 1 day to go, show the days to go with its own phrase
                        getTextViewFromLayout(R.id.days_to_go)
                                .setText(LocalisationHelper.localise("_DAYS_TO_GO")
                                        .replace("{KEY}", String.valueOf(daysUntilAppointment)));
                    } else if (daysUntilAppointment == 1) {
                        getTextViewFromLayout(R.id.days_to_go)
                                .setText(LocalisationHelper.localise("_DAY_TO_GO")
                                        .replace("{KEY}", String.valueOf(daysUntilAppointment))
                                );
                    } else {
                        // Only negative values reach this branch; the count and its divider are
                        // hidden instead of showing a past day count.
                        FirebaseCrashlytics
                                .getInstance()
                                .log("Incorrect days until the appointment ");
                        getTextViewFromLayout(R.id.days_to_go).setVisibility(View.GONE);
                        getViewFromLayout(R.id.divider_days_to_go).setVisibility(View.GONE);
                    }

                    // Date of the appointment, formatted
                    getTextViewFromLayout(R.id.appointment_date)
                            .setText(appointments.get(0).getTimestamp().getSmallFormattedDateTime());

                    // The `newLine` string resource combines the appointment's name and formatted
                    // address into one text.
                    getTextViewFromLayout(R.id.appointment_place)
                            .setText(getString(R.string.newLine,
                                    appointments.get(0).getName(),
                                    appointments.get(0).getAddress().getFormattedAddress()));

                    ((CardImageView) binding.donationCardWrapper.findViewById(R.id.donation_type))
                            .setImageResource(appointments.get(0).getType().getIcon());

                    ((TimeView) binding.donationCardWrapper.findViewById(R.id.donation_time))
                            .setTime(appointments.get(0).getTimestamp().getTime24Format());

                    // Add a click listener that will send the user to view the appointment
                    binding.donationCardWrapper
                            .findViewById(R.id.view_appointment)
                            .setOnClickListener(view -> viewAppointmentClick());
                }
            }
        } else {
            // Runs on every emission of the note query while the view lifecycle is active, so a
            // note added or removed later rebuilds the whole history layout and reattaches the
            // adapter.
            Observer<Boolean> dataObserver = hasNote -> {
                this.firstDonationHasNote = hasNote;

                // Show the back of the donor card and display appropriate view
                updateBackDonorCardVisibilityState(BackDonorCardVisibilityState.LOADED);

                // The lookup is guarded because the adapter can only be attached if the inflated
                // history layout contains a list.
                RecyclerView recyclerView = binding.donationCardWrapper.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    recyclerView.setAdapter(donationHistoryAdapter);
                }

                populateLastDonations();

                // Check for button availability
                if (binding != null) {
                    // Schedule a new appointment
                    binding.donationCardWrapper
                            .findViewById(R.id.donation_history_button)
                            .setOnClickListener(view -> onScheduleAppointment());

                    // View donation history
                    binding.donationCardWrapper
                            .findViewById(R.id.donations_history_options)
                            .setOnClickListener(view -> startActivity(new Intent(getActivity(), DonationHistoryListActivity.class)));
                }

            };

            // The query is keyed by the current user's id and the first donation's id only.
            // Observing with the view lifecycle owner stops updates when the view is destroyed, so
            // the observer never runs against a destroyed view.
            notesDatabase
                    .notesDao()
                    .getWhetherNoteExistsForDonationId(userManager.getUser().getId(), donations.get(0).getId())
                    .observe(getViewLifecycleOwner(), dataObserver);
        }
    }

    /**
     * Receives events only while resumed. It re-fetches the user, whose reply arrives in
     * `handleResponse` under "profile_refresh" and triggers a new donation fetch.
     */
    @Subscribe
    public void onAppointmentCancelledNotification (AppointmentCancelledNotificationEvent appointmentCancelledNotificationEvent) {
        // Start loading the refresh in the user profile
        UserResponseHandler userResponseHandler = new UserResponseHandler();
        ResponseManager.getInstance().addResponse("profile_refresh", userResponseHandler, this);
        apiManager.getUser(this.userManager.getUser().getId(), userResponseHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in `onResume`, so a paused card ignores cancellation
        // events.
        BusHelper.getInstance().unregister(this);
    }

    /**
     * Drives which child layout `updateBackDonorCardVisibilityState` inflates. LOADING inflates
     * none and only shows the progress bar.
     */
    private enum BackDonorCardVisibilityState {
        LOADING, // loading screen
        EMPTY, // nothing in the donor card, prompt user to schedule an appointment
        LOADED, // normal donor card with donation history
        APPOINTMENT_SCHEDULED // user has an upcoming appointment
    }
}
