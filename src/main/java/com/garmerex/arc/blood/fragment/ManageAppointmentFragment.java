/*
 * Shows one scheduled appointment and lets the user add it to a calendar, see it on a map, cancel,
 * reschedule, invite a friend or open a get-ready page. The appointment comes from the fragment
 * arguments or saved state. If only an id is present, redraw requests the user's appointments
 * through APIManager, and ResponseManager routes the reply back to handleResponse or handleError
 * on this fragment. handleResponse replaces the stored appointment list, picks the entry matching
 * appointmentId and redraws without fetching again. The invite action reuses the same callback, so
 * replies are told apart by type, and a local "cancelled_appt" broadcast received while resumed
 * flags a refresh and leaves the screen.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.ManageAppointmentViewBinding;
import com.garmerex.arc.controller.handler.BranchDeepLinkResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.ResponseHandler;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.delegate.CustomActionAccessibilityDelegate;
import com.garmerex.arc.lib.event.AppointmentCancelledEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.CalendarHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.receiver.LocalNotificationScheduler;
import com.garmerex.arc.lib.util.IntentUtils;
import com.garmerex.arc.lib.util.ListExtensions;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.UiSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import javax.inject.Inject;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

/**
 * Displays the details of a scheduled appointment and the actions available to manage it.
 */
public class ManageAppointmentFragment extends ViewBindingFragment<ManageAppointmentViewBinding> implements Response {

    /**
     * The four collaborators are set once by the injected constructor and kept for the fragment's
     * whole life.
     */
    private final UserManager userManager;
    private final ShareIntentFactory shareIntentFactory;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Null until it is read from the bundle or found among the fetched appointments; every action
     * except scheduling and the get-ready page returns early while it is null.
     */
    private Appointment appointment;
    /**
     * Used to find the appointment on the server when only the id was passed; handleResponse
     * compares it with equals, so the match is case-sensitive.
     */
    private String appointmentId;

    /**
     * Called by ManageAppointmentFragment_Factory; it does no view work, so the appointment itself
     * must arrive later through the arguments bundle.
     */
    @Inject
    public ManageAppointmentFragment(UserManager userManager, ShareIntentFactory shareIntentFactory, AnalyticsManager analyticsManager, APIManager apiManager) {
        super();
        this.userManager = userManager;
        this.shareIntentFactory = shareIntentFactory;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected ManageAppointmentViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return ManageAppointmentViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);

        //Load
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        // After recreation the saved state wins over the original arguments, so an appointment
        // already fetched from the server is not requested again.
        loadFromBundle(args);

        //Draw
        redraw(true);

        //analytics
        analyticsManager.sendTrackState("rcbapp:manage-appointment:scheduled-appointment:appointment-detail", "rcbapp:manage-appointment", "rcbapp:manage-appointment:scheduled-appointment");

        // When binding is null no button is wired, and the user sees a generic failure toast while
        // the case is logged to Crashlytics.
        if (binding != null) {
            // Set actions & actionButtons
            binding.scheduledApptBookAnotherButton.setOnClickListener(v -> onScheduleClick());
            binding.seeOnMap.setOnClickListener(v -> onSeeOnMapClick());
            binding.seeOnMap.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_BUTTON_SEE_ON_MAP_ACCESSIBILITY_ACTION")));

            binding.addToCalendar.setOnClickListener(v -> onAddToCalendarClick());
            binding.addToCalendar.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_CALENDAR_ACCESSIBILITY_ACTION")));
            binding.cancel.setOnClickListener(v -> onCancelClick());
            binding.cancel.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_CELL_CANCEL_ACCESSIBILITY_ACTION")));
            binding.reschedule.setOnClickListener(v -> onRescheduleClick());
            binding.reschedule.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_CELL_RESCHEDULE_ACCESSIBILITY_ACTION")));
            binding.invite.setOnClickListener(v -> onInviteClick());
            binding.invite.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_CELL_INVITE_ACCESSIBILITY_ACTION")));
            binding.learn.setOnClickListener(v -> onLearnClick());
            binding.learn.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(localise("_MANAGE_APPOINTMENTS_CELL_GETREADY_ACCESSIBILITY_ACTION")));
        } else {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for ManageAppointmentFragment");
        }
    }

    /**
     * A null bundle leaves both fields unchanged, and a missing key sets that field to null.
     */
    @SuppressWarnings("ConstantConditions")
    private void loadFromBundle(Bundle args) {
        if (args == null) {
            return;
        }

        appointment = (Appointment) args.get("appointment");
        appointmentId = args.getString("appointmentId", null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values go into the saved state so onViewCreated can restore them. appointmentId is
        // a String, which is Serializable, so getString in loadFromBundle reads it back.
        outState.putSerializable("appointment", appointment);
        outState.putSerializable("appointmentId", appointmentId);
    }

    /**
     * There are three outcomes. If the appointment is known, the spinner is hidden and the view is
     * filled. If only the id is known and fetching is allowed, the spinner is shown and the list
     * is requested. Otherwise the empty container is shown with a failure toast. The response
     * callbacks pass false, so a lookup that finds nothing ends in the toast rather than another
     * request.
     */
    private void redraw(boolean attemptToLoadAppointments) {
        if (appointment == null) {
            if (attemptToLoadAppointments && appointmentId != null) {
                // Not loaded yet.
                binding.progressBarContainer.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                // Request them from the server.
                UserAppointmentResponseHandler appointmentResponseHandler = new UserAppointmentResponseHandler();
                // Registering under "appointments" before sending the request routes the reply to
                // this fragment's handleResponse or handleError.
                ResponseManager.getInstance().addResponse("appointments", appointmentResponseHandler, this);
                apiManager.getUserAppointments(appointmentResponseHandler);
            } else if (getActivity() != null && binding != null) {
                // No appointment id was included or the appointment couldn't be found.
                // Nothing we can do about this, so report the error.
                binding.progressBarContainer.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);

                Toast.makeText(getActivity(), localise("_MANAGE_APPOINTMENTS_LOADING_FAILED"), Toast.LENGTH_SHORT).show();
            }
        } else {
            binding.progressBarContainer.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            populateView();
        }
    }


    /**
     * Date, location and type are each drawn only when present, so a partly filled appointment
     * leaves the other rows of the drive holder as they were.
     */
    private void populateView() {
        if (appointment == null || getContext() == null) {
            return;
        }

        // date
        if (appointment.getTimestamp() != null) {
            populateDriveHolderTimestamp(appointment.getTimestamp());
        }

        // location
        if (appointment.getAddress() != null) {
            populateDriveHolderAddress(appointment.getAddress(), appointment.getName());
        }

        // type
        if (appointment.getType() != null) {
            populateDriveHolderType(appointment.getType());
        }
    }

    private void populateDriveHolderTimestamp(DateTimestamp timestamp) {
        // Empty parts fall back to "- -". For example, a formatted date D with an empty formatted
        // time gives "D, - -".
        String date = String.format("%s, %s", TextUtils.isEmpty(timestamp.getFormattedDate()) ? "- -" : timestamp.getFormattedDate(), TextUtils.isEmpty(timestamp.getFormattedTime()) ? "- -" : timestamp.getFormattedTime());
        binding.driveHolder.setTitleText(date);

        //Display the time and icon (morning/afternoon/evening)
        TimeUtils timeRange = TimeUtils.getTimeRange(timestamp.getTime24Format());
        String timeString = !TextUtils.isEmpty(timeRange.getDisplayName()) ? timeRange.getDisplayName() : "- -";
        binding.driveHolder.setTime(timeString, timeRange.getIcon());

    }

    // Display the state, postal code and address in the drive holder.
    private void populateDriveHolderAddress(Address_v4 address, String location) {
        // Each empty part falls back to "- -" separately, so a missing state with postal code P
        // shows "- -, P".
        String stateAndPostCode = String.format("%s, %s", TextUtils.isEmpty(address.getState()) ? "- -" : address.getState(), TextUtils.isEmpty(address.getPostalCode()) ? "- -" : address.getPostalCode());
        binding.driveHolder.setLocation(stateAndPostCode, R.drawable.ic_location);

        // The body is set only when a name was passed. An empty name still prints "- -" on the
        // first line, and %n puts the formatted address on the next line.
        if (location != null) {
            String locationDescription = !TextUtils.isEmpty(address.getFormattedAddress()) ? address.getFormattedAddress() : "- -";
            binding.driveHolder.setBodyText(String.format("%s%n%s", TextUtils.isEmpty(location) ? "- -" : location, locationDescription));
        }

    }

    //Display the donation type and its associated icon
    private void populateDriveHolderType(DonationType donationType) {
        String typeString = TextUtils.isEmpty(donationType.getDisplayName()) ? "- -" : donationType.getDisplayName();
        binding.driveHolder.setDonationType(typeString, donationType.getIcon());
    }

    // Button Actions

    private void onAddToCalendarClick() {
        // Both the host activity and the appointment are needed to open the calendar.
        if (getActivity() == null || appointment == null) {
            return;
        }

        analyticsManager.sendTrackAction("click:add-to-calendar", "rcbapp:profile:manage-appointment:choose-appointment:appointment-detail", "rcbapp:manage-appointment", "click:add-to-calendar");
        CalendarHelper.openCalendar(getActivity(), appointment);
    }

    private void onScheduleClick() {
        StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Schedule appointment", "Schedule appointment");

        // Starts the booking wizard for a new appointment; sender_activity names the list activity
        // as the caller.
        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        intent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
        startActivity(intent);
    }

    @SuppressWarnings("ConstantConditions")
    private void onCancelClick() {
        final Context context = getActivity();
        if (context == null || appointment == null) {
            return;
        }
        StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Cancel", "Cancel");
        // The confirmation dialog offers three choices: positive cancels on the server, neutral
        // starts rescheduling, and negative only closes the dialog.
        new AlertDialog.Builder(context).setTitle("Cancel Your Appointment").setMessage(localise("_MANAGE_APPOINTMENTS_POPUP_CANCEL_TITLE")).setPositiveButton(localise("_DIALOG_MANAGE_APPOINTMENTS_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Confirm cancel", "Confirm cancel");

                analyticsManager.sendTrackAction("click:cancel-appointment", "rcbapp:profile:manage-appointment:choose-appointment:appointment-detail", "rcbapp:manage-appointment", "click:cancel-appointment", "action:appointment-cancelled");
                apiManager.cancelAppointment(appointment.getId(), new ResponseHandler() {
                    @SuppressWarnings("ConstantConditions")
                    public void onFinish() {
                        // Any 2xx status counts as success, because integer division maps every
                        // code from 200 to 299 to 2.
                        if (getConnectionInfo().responseCode / 100 == 2) {
                            //Remove appointment from userManager.getUser().getAppointments()
                            boolean removed = false;
                            // Ids are compared ignoring case. The remove is followed at once by
                            // break, so the for-each never reads the list after changing it.
                            for (Appointment appt : userManager.getUser().getAppointments()) {
                                if (appt.getId().equalsIgnoreCase(appointment.getId())) {

                                    userManager.getUser().getAppointments().remove(appt);
                                    userManager.save();
                                    removed = true;
                                    break;
                                }
                            }
                            // If the appointment is not in the stored list, nothing else happens:
                            // no notification is cancelled, no toast is shown, the screen is not
                            // closed and no event is posted.
                            if (!removed) {
                                return;
                            }
                            // The reply may arrive after the fragment has detached. In that case
                            // the notification cancel, the toast and finish are skipped, but the
                            // event is still posted.
                            if (getActivity() != null) {
                                LocalNotificationScheduler.cancelNotification(getActivity(), appointment);
                                Toast.makeText(getActivity(), "Appointment successfully cancelled", Toast.LENGTH_LONG).show();
                                getActivity().finish();
                            }

                            BusHelper.getInstance().post(new AppointmentCancelledEvent(appointment));
                        } else {

                            // The failure toast appears only when the host is an
                            // InternetAwareBaseActivity and showNoInternetModalIfNecessary returns
                            // true.
                            if (getActivity() instanceof InternetAwareBaseActivity) {
                                if (((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                                    Toast.makeText(context, "Failed to cancel appointment", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
            }
        }).setNeutralButton(localise("_DIALOG_MANAGE_APPOINTMENTS_NEUTRAL_CLICK"), (di, i) -> {
            StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Reschedule", "Reschedule");

            // This starts the same wizard launch as onRescheduleClick, but without a second
            // confirmation and without the NEW_TASK flag.
            Intent intent = new Intent(context, AppointmentWizardActivity.class);
            intent.putExtra("appointment_reschedule", appointment.getId());
            intent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
            startActivity(intent);
        }).setNegativeButton(localise("_MANAGE_APPOINTMENTS_POPUP_NEGATIVE_CLICK"), null).show();

    }

    private void onRescheduleClick() {
        final Context context = getActivity();
        if (context == null || appointment == null) {
            return;
        }

        analyticsManager.sendTrackAction("click:reschedule-appointment", "rcbapp:profile:manage-appointment:choose-appointment:appointment-detail", "rcbapp:manage-appointment", "click:reschedule-appointment");
        // Asks for confirmation first; "Yes" starts the wizard with the id of the appointment to
        // reschedule.
        new AlertDialog.Builder(context).setTitle("Reschedule Your Appointment").setMessage("Are you sure you want to reschedule your appointment?").setPositiveButton("Yes", (di, i) -> {
            StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Reschedule", "Reschedule");

            Intent intent = new Intent(context, AppointmentWizardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appointment_reschedule", appointment.getId());
            intent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
            startActivity(intent);

        }).setNegativeButton("No", null).show();
    }


    private void onSeeOnMapClick() {
        if (appointment == null) {
            return;
        }

        // Any exception from building or starting the map intent, such as a null marker or no
        // activity able to handle the intent, ends in a toast.
        try {
            analyticsManager.sendTrackAction("click:see-on-map", "rcbapp:profile:manage-appointment:choose-appointment:appointment-detail", "rcbapp:manage-appointment", "click:see-on-map");
            Intent navigationIntent = IntentUtils.getGeolocationSeeOnMapIntent(appointment.getMarker().getCoordinates(), appointment.getAddress());
            startActivity(navigationIntent);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(getActivity(), localise("_MANAGE_APPOINTMENTS_ERROR_SEE_ON_MAP"), Toast.LENGTH_SHORT).show();
        }
    }

    private void onInviteClick() {
        // The address's postal code is sent to request the link, so both the appointment and its
        // address must be present.
        if (appointment == null || appointment.getAddress() == null) {
            return;
        }

        StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Invite a friend", "Invite a friend");
        analyticsManager.sendTrackAction("click:invite-a-friend", "rcbapp:profile:manage-appointment:scheduled-appointment:appointment-detail", "rcbapp:manage-appointment", "click:invite-a-friend");

        // Ask Branch for a link to the site.
        BranchDeepLinkResponseHandler appointmentDeepLinkResponseHandler = new BranchDeepLinkResponseHandler();

        // The link comes back as a String through handleResponse, which opens the share intent.
        ResponseManager.getInstance().addResponse("branch_deep_link", appointmentDeepLinkResponseHandler, this);
        // The address was checked above, as populateView also does.
        apiManager.getDriveBranchLink(appointment.getAddress().getPostalCode(), appointmentDeepLinkResponseHandler);
    }

    //Go to the "get ready to donate" page
    private void onLearnClick() {
        StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "Get ready", "Get ready");
        analyticsManager.sendTrackAction("click:get-ready-to-donate", "rcbapp:profile:manage-appointment:choose-appointment:appointment-detail", "rcbapp:manage-appointment", "click:get-ready-to-donate");
        // The get-ready page is a cached page URI resolved by the UI settings' intent factory. A
        // null intent means no page was resolved, and nothing starts.
        Uri uri = Uri.parse("cache://pages/984705.json");
        Intent greyson_intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(requireActivity(), uri);
        if (greyson_intent != null) {
            startActivity(greyson_intent);
        }
    }

    // Response
    @Override
    @SuppressWarnings("unchecked")
    public void handleResponse(Object object, boolean cached, String key) {
        // Replies that arrive while the host is gone or finishing are dropped, so no view or
        // activity call runs on a dying screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            // The containing activity is dying.
            return;
        }

        // A List answers the appointments request made in redraw, and a String answers the link
        // request made in onInviteClick.
        if (object instanceof List<?>) {
            // must be our appointments
            List<? extends Appointment> appointments = (List<? extends Appointment>) object;

            // The fetched list replaces the user's stored appointments and is saved before the
            // lookup.
            userManager.getUser().getAppointments().clear();
            userManager.getUser().getAppointments().addAll(appointments);
            userManager.save();

            // The result is null when no entry has the id, and then redraw(false) shows the
            // failure toast.
            appointment = ListExtensions.first(appointments, appt -> appt.getId() != null && appt.getId().equals(appointmentId));

            redraw(false);
        } else if (object instanceof String) {
            String url = (String) object;
            // The share intent combines the displayed appointment's name with the returned link.
            startActivity(shareIntentFactory.createAppointmentShareIntent(appointment.getName(), url));
        }
    }

    @Override
    public void handleError(final ResponseError error) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            // Something else went wrong.
            Toast.makeText(getActivity(), localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
        }

        // With no appointment this shows the failure toast instead of retrying; with one it simply
        // redraws it.
        redraw(false);
    }

    /**
     * Sets should_refresh in the default preferences synchronously with commit, then leaves the
     * screen as if the user pressed back.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("should_refresh", true).commit();
            requireActivity().onBackPressed();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // register for local broadcasts
        IntentFilter filter = new IntentFilter("cancelled_appt");
        // Registered only while the fragment is resumed and unregistered in onPause, so broadcasts
        // sent while paused are not received.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver);
    }
}
