/*
 * Shows the drive and timeslot picked in the hosting AppointmentConfirmActivity for review, draws
 * a static map of the site, and books the appointment when the user confirms. Confirming while
 * signed out opens sign-in or sign-up through biometricResultLauncher, which calls onConfirmClick
 * again when that flow returns RESULT_OK. Signed in, a booking registers this fragment with
 * ResponseManager under "confirm_appointment" and calls the API; a reschedule first cancels the
 * old appointment. handleResponse saves the new appointment locally, then asks whether user
 * feedback is enabled, and showFeedbackResponse finishes by opening the confirmed screen. The
 * MapView only works because every fragment lifecycle callback is forwarded to it.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentConfirmedActivity;
import com.garmerex.arc.blood.appointment.AppointmentIneligibleErrorActivity;
import com.garmerex.arc.blood.databinding.AppointmentConfirmViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.fragment.SponsorBottomDialogFragment;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.controller.handler.AppointmentScheduleResponseHandler;
import com.garmerex.arc.controller.handler.BooleanSettingResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.ResponseHandler;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.IneligibleAppointmentError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.AppointmentBookedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.KryoManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.receiver.LocalNotificationScheduler;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as the Response for the booking request (String appointment id) and as the sponsor-click
 * listener for the drive card.
 */
public class AppointmentConfirmFragment extends ViewBindingFragment<AppointmentConfirmViewBinding>
        implements Response<String>, OnSponsorClick {

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Set in onViewCreated from the hosting activity and read again later by onSponsorClick; it
     * stays null if the activity had no drive.
     */
    private Drive drive;
    /**
     * Replaced on every confirm, and dismissed by whichever callback ends the flow: a cancel
     * failure, handleError, or showFeedbackResponse.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Registered in a field initializer so it exists before the fragment starts, which
     * registerForActivityResult requires. Only RESULT_OK retries the confirm; onConfirmClick
     * checks authentication again, so a cancelled login just leaves the screen as it was.
     */
    private final ActivityResultLauncher<Intent> biometricResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    onConfirmClick();
                }
            });

    /**
     * Last step of a successful booking. Both branches dismiss the progress dialog and navigate,
     * and an error counts as "feedback disabled" (false), so a booked appointment always reaches
     * the confirmed screen while the activity is alive.
     */
    private final Response<Boolean> showFeedbackResponse = new Response<Boolean>() {
        @Override
        public void handleResponse(Boolean showFeedback, boolean isCachedResponse, String tag) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogFragmentHelper.dismissDialog(progressDialogFragment);
                navigateToAppointmentConfirmed(showFeedback);
            }
        }

        @Override
        public void handleError(ResponseError error) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogFragmentHelper.dismissDialog(progressDialogFragment);
                navigateToAppointmentConfirmed(false);
            }
        }
    };

    /**
     * Dependencies come through the constructor; they are stored in final fields and used by the
     * click handlers and callbacks.
     */
    @Inject
    public AppointmentConfirmFragment(UserManager userManager, AnalyticsManager analyticsManager,
                                      APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected AppointmentConfirmViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container,
                                                           boolean attachToParent) {
        return AppointmentConfirmViewBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * MapView needs onCreate with the saved state before getMapAsync or the other lifecycle calls
     * are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewFragment = super.onCreateView(inflater, container, savedInstanceState);

        //Map init
        if (binding != null) {
            binding.mapView.onCreate(savedInstanceState);
        }

        // If Maps initialisation throws, the exception is printed and swallowed, so the view is
        // still returned.
        try {
            MapsInitializer.initialize(requireContext());
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return viewFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding, nothing can be displayed or wired, so the method returns early with
        // an error toast and a Crashlytics breadcrumb.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"),
                    Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentConfirmFragment");
            return;
        }

        StatsManager.getInstance().sendPage("Drive Confirm");

        //Get drive and timeslot
        drive = ((AppointmentConfirmActivity) requireActivity()).getDrive();
        final Timeslot timeslot = ((AppointmentConfirmActivity) requireActivity()).getTimeslot();

        // The whole view is hidden when either value is missing. The analytics and the button
        // listeners after this block still run.
        if (drive == null || timeslot == null) {
            if (getView() != null) {
                getView().setVisibility(View.GONE);
            }

            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG)
                    .show();
        } else {
            //Display data
            binding.driveHolder.setTitleText(getString(R.string.commaLine,
                    drive.getOpen().getFrom().getSmallFormattedDate(),
                    timeslot.getTime().getFormattedTime()));
            binding.driveHolder
                    .setBodyText(getString(R.string.newLine, drive.getName(), drive.getAddress().getFormattedAddress()));

            // Sponsor information
            binding.driveHolder.setOnSponsorClickInstance(this);

            final Address_v4 address = drive.getAddress();
            final String notAvailable = LocalisationHelper.localise("_NOT_AVAILABLE");
            // Builds "State, Postal" only when both parts are non-empty. For example, state "CA"
            // and code "94105" give "CA, 94105", and an empty postal code falls back to the
            // localised _NOT_AVAILABLE text.
            final String location = !TextUtils.isEmpty(address.getState())
                    && !TextUtils.isEmpty(address.getPostalCode()) ?
                    String.format("%s, %s", address.getState(), address.getPostalCode()) :
                    notAvailable;
            binding.driveHolder.setLocation(location, R.drawable.ic_location);

            final DonationType donationType = timeslot.getDonationType();
            binding.driveHolder.setDonationType(donationType.getDisplayName(), donationType
                    .getIcon());

            // Maps the slot's hour of day to a time-range bucket that supplies both the label and
            // the icon shown on the card.
            final TimeUtils timeUtils = TimeUtils.getTimeRange(timeslot.getTime().getHourOfDay());
            binding.driveHolder.setTime(timeUtils.getDisplayName(), timeUtils.getIcon());

            binding.driveHolder.setOpenHour(null);

            binding.driveHolder.setDistance(drive.getDistance().getMiles());

            binding.driveHolder.setType(drive.getType());

            binding.driveHolder.populateIcons(drive);
            binding.driveHolder.showChevron(false);

            binding.driveHolder.setSponsorIconName(drive.getSponsorName());

            //Map setup
            binding.mapView.getMapAsync(googleMap -> {
                //Map setup
                googleMap.getUiSettings().setAllGesturesEnabled(false);

                //Add pin
                final LatLng coordinates = drive.getSiteCoordinates();
                if (coordinates != null) {
                    MapUtils.addLocationMarker(googleMap, coordinates, true, getContext());
                    MapUtils.zoomToLocation(googleMap, coordinates, 16.0F, true);
                }
            });

            binding.cancelAction
                    .setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SCHEDULING_CONFIRM_CANCEL_SUBTEXT")));

            // Notes longer than 100 characters start truncated, and the container toggles between
            // the short and full text. The notes view's tag holds the expanded flag, and a null
            // tag counts as collapsed.
            if (!TextUtils.isEmpty(drive.getNotes())) {
                if (drive.getNotes().length() > 100) {
                    binding.notes.setText(drive.getNotes().substring(0, Math.min(100, drive.getNotes().length())));
                    binding.notesContainer.setOnClickListener(view12 -> {
                        // For a 250-character note, the first tap reads a null tag (expanded =
                        // false), stores true, and shows all 250 characters with the collapse
                        // icon. The next tap reads true and goes back to the first 100 characters.
                        final boolean expanded = binding.notes.getTag() != null
                                                 && (boolean) binding.notes.getTag();
                        final String notes = drive.getNotes();

                        binding.notes.setTag(!expanded);
                        binding.notes.setText(expanded ?
                                notes.substring(0, Math.min(100, notes.length())) :
                                notes);
                        binding.chevron.setImageResource(!expanded ?
                                R.drawable.ic_collapse :
                                R.drawable.ic_expand);
                    });
                } else {
                    // Short notes are shown in full, so the expand chevron has no purpose and is
                    // hidden.
                    binding.notes.setText(drive.getNotes());
                    binding.chevron.setVisibility(View.GONE);
                }
            } else {
                binding.notesContainer.setVisibility(View.GONE);
            }
        }

        // The tracked page state depends on whether the drive has a non-empty sponsor name.
        if (drive != null && !TextUtils.isEmpty(drive.getSponsorName())) {
            analyticsManager.sendTrackState("rcbapp:drive-results:sponsorname",
                    "rcbapp:schedule:appointment-confirmation", "rcbapp:profile:schedule");
        } else {
            analyticsManager.sendTrackState("rcbapp:schedule:appointment-confirmation",
                    "rcbapp:schedule:appointment-confirmation", "rcbapp:profile:schedule");
        }

        binding.cancelAction.setOnClickListener(v -> onCancelClick());
        binding.confirm.setOnClickListener(v -> onConfirmClick());
    }

    /**
     * Reads drive and timeslot fresh from the activity instead of the field. The handler is
     * registered with ResponseManager before the API call, so the outcome is routed to this
     * fragment's handleResponse or handleError.
     */
    private void createAppointmentRequest() {
        //Get drive and timeslot
        final Drive drive = ((AppointmentConfirmActivity) requireActivity()).getDrive();
        final Timeslot timeslot = ((AppointmentConfirmActivity) requireActivity()).getTimeslot();

        final AppointmentScheduleResponseHandler responseHandler = new AppointmentScheduleResponseHandler();
        ResponseManager.getInstance().addResponse("confirm_appointment", responseHandler, this);
        apiManager.createUserAppointment(timeslot, drive, responseHandler);
    }

    /**
     * Asks for confirmation before leaving. The negative button has a null listener, so it only
     * closes the dialog.
     */
    private void onCancelClick() {

        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        analyticsManager.sendTrackAction("click:cancel-appointment-scheduling",
                "rcbapp:schedule:appointment-confirmation", "rcbapp:schedule", "click:cancel-appointment-scheduling");
        new AlertDialog.Builder(activity).setTitle(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_TITLE"))
                .setMessage(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_MESSAGE")).setPositiveButton(
                        LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_POSITIVE_CLICK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancels the pending cart timer first, so leaving the flow is not
                                // followed by that scheduled timer.
                                CartTimerReceiver.cancelPendingCartTimer(requireActivity());

                                // Signed-in users go to MainActivity, others to LandingActivity.
                                // The activity is finished even if starting the next screen
                                // throws.
                                try {
                                    final Intent intent;
                                    if (userManager.isAuthenticated()) {
                                        intent = new Intent(getActivity(), MainActivity.class);
                                    } else {
                                        intent = new Intent(getActivity(), LandingActivity.class);
                                    }

                                    startActivity(intent);
                                    requireActivity().finish();

                                } catch (final Exception e) {
                                    e.printStackTrace();
                                    requireActivity().finish();
                                }

                            }
                        }).setNegativeButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_NEGATIVE_CLICK"),
                null).show();
    }

    /**
     * Records analytics, then takes one of three paths: a new booking, a reschedule (cancel, then
     * book), or a sign-in prompt for unauthenticated users.
     */
    private void onConfirmClick() {
        StatsManager.getInstance()
                .registerEvent("Scheduling (confirmation)", "Confirm Appointment (red button)",
                        "Confirm Appointment (red button)");

        analyticsManager.sendTrackAction("button:confirm", "rcbapp:schedule:appointment-confirmation",
                "rcbapp:profile:schedule", "button:confirm");

        // AppointmentBuilder may be absent from the intent
        Appointment.AppointmentBuilder builder = (Appointment.AppointmentBuilder) requireActivity().getIntent()
                .getSerializableExtra("appointment_builder");

        if (builder != null && builder.isFromAbandonedCartNotification()) {
            StatsManager.getInstance()
                    .sendEvent("Abandoned Cart", "Appointment Booked");
        }

        if (getActivity() != null) {
            if (userManager.isAuthenticated()) {
                // A missing, absent-key or empty "appointment_reschedule" argument means a fresh
                // booking; any other value is the id of the appointment being replaced.
                if (getArguments() == null || !getArguments().containsKey("appointment_reschedule") ||
                        TextUtils.isEmpty(getArguments().getString("appointment_reschedule"))) {
                    progressDialogFragment = new ProgressDialogFragment(LocalisationHelper.localise(
                            "_SCHEDULING_CONFIRMATION_SCHEDULING_DIALOG_MESSAGE"));
                    progressDialogFragment.show(getActivity().getSupportFragmentManager(), "confirm_appointment_dialog");
                    createAppointmentRequest();
                } else {
                    progressDialogFragment = new ProgressDialogFragment(LocalisationHelper.localise(
                            "_SCHEDULING_CONFIRMATION_RESCHEDULING_DIALOG_MESSAGE"));
                    progressDialogFragment.show(getActivity().getSupportFragmentManager(), "confirm_appointment_dialog");
                    final String appointmentId = getArguments().getString("appointment_reschedule");
                    // The old appointment is cancelled on the server first, and the new one is
                    // requested only inside this callback after a successful cancel.
                    apiManager.cancelAppointment(appointmentId, new ResponseHandler() {
                        @Override
                        public void onFinish() {
                            if (getActivity() != null) {
                                // Integer division keeps only the hundreds digit, e.g. 204 / 100 =
                                // 2 passes, while 404 / 100 = 4 and 500 / 100 = 5 take the failure
                                // branch.
                                if (this.getConnectionInfo().responseCode / 100 == 2) { // 2xx
                                    for (final Appointment appointment : userManager.getUser()
                                            .getAppointments()) {
                                        // Ids are compared case-insensitively. The first match is
                                        // removed from the stored user, its local reminder is
                                        // cancelled, and break ends the loop right after the list
                                        // is changed.
                                        if (appointment.getId().equalsIgnoreCase(appointmentId)) {
                                            userManager.getUser().getAppointments().remove(appointment);
                                            userManager.save();
                                            if (getActivity() != null) {
                                                LocalNotificationScheduler.cancelNotification(getActivity(),
                                                        appointment);
                                            }
                                            break;
                                        }
                                    }
                                    userManager.save();
                                    // The user is saved whether or not a local match was found,
                                    // and then the new booking is requested.
                                    createAppointmentRequest();
                                } else {
                                    // On a failed cancel, no booking is made. The toast is shown
                                    // only when the activity is an InternetAwareBaseActivity and
                                    // showNoInternetModalIfNecessary returns true.
                                    DialogFragmentHelper.dismissDialog(progressDialogFragment);
                                    if (getActivity() instanceof InternetAwareBaseActivity
                                            && ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                                        Toast.makeText(getActivity(), "Failed to cancel appointment", Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                // Signed-out users choose sign in or create account. Both intents carry
                // "schedule_biometrics_flow" and go through biometricResultLauncher, so success
                // comes back into onConfirmClick.
                new AlertDialog.Builder(getActivity()).setTitle(
                        LocalisationHelper.localise("_SIGNIN_POPUP_TOCONFIRM_TITLE"))
                        .setMessage(LocalisationHelper.localise("_SIGNIN_POPUP_TOCONFIRM_SUBTEXT"))
                        .setPositiveButton(LocalisationHelper.localise("_SIGNIN_POPUP_TOCONFIRM_BUTTON_SIGNIN"),
                                (dialog, which) -> {
                                    final Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("schedule_biometrics_flow", true);
                                    biometricResultLauncher.launch(intent);
                                })
                        .setNeutralButton(LocalisationHelper.localise("_SIGNIN_POPUP_TOCONFIRM_BUTTON_CREATE"),
                                (dialog, which) -> {
                                    final Intent signUpIntent =
                                            new Intent(getActivity(), SignupWizardActivity.class);
                                    signUpIntent.putExtra("schedule_biometrics_flow", true);
                                    biometricResultLauncher.launch(signUpIntent);
                                })
                        .setNegativeButton(
                                LocalisationHelper.localise("_SIGNIN_POPUP_TOCONFIRM_BUTTON_CANCEL"),
                                null)
                        .show();
            }
        }
    }

    /**
     * A null id means the booking was refused for eligibility and only shows a dialog. A non-null
     * id is recorded locally before the feedback setting is requested, and the progress dialog
     * stays up until showFeedbackResponse dismisses it.
     */
    @Override
    public void handleResponse(final String appointmentId, boolean isCachedResponse, String errorTag) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (appointmentId == null) {
                // Treated as an eligibility issue rather than an error from the server
                DialogFragmentHelper.dismissDialog(progressDialogFragment);
                new AlertDialog.Builder(getActivity()).setTitle(
                                LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_POPUP_FAILED_TITLE"))
                        .setMessage(LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_POPUP_INELEGIBLE_SUBTEXT"))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } else {
                final Drive drive = ((AppointmentConfirmActivity) getActivity()).getDrive();
                final Timeslot timeslot = ((AppointmentConfirmActivity) getActivity()).getTimeslot();

                //Create for add
                final DateTimestamp timestamp = drive.getOpen().getFrom().withTime(timeslot.getTime());

                //Add appointment
                final Appointment appointment = new Appointment();
                appointment.setTimestamp(timestamp);
                appointment.setId(appointmentId);
                appointment.setType(((AppointmentConfirmActivity) getActivity())
                        .getTimeslot().getDonationType());
                appointment.setName(((AppointmentConfirmActivity) getActivity())
                        .getDrive().getName());
                appointment.setAddress(((AppointmentConfirmActivity) getActivity())
                        .getDrive().getAddress());
                // Adding the appointment to the stored user and saving keeps the local list in
                // step with the server. The bus event then tells other subscribers about the
                // booking.
                userManager.getUser().getAppointments().add(appointment);

                userManager.save();

                BusHelper.getInstance().post(new AppointmentBookedEvent(appointment));

                // Drive and timeslot are stored encrypted under keys built from the new id, e.g.
                // "<id>_drive_encrypted" and "<id>_slot_encrypted".
                KryoManager.getInstance().writeEncrypted(appointmentId + "_drive_encrypted", ((AppointmentConfirmActivity) getActivity()).getDrive());
                KryoManager.getInstance().writeEncrypted(appointmentId + "_slot_encrypted", ((AppointmentConfirmActivity) getActivity()).getTimeslot());

                /**
                 * Check whether user feedback is enabled.
                 */
                final BooleanSettingResponseHandler userFeedbackResponseHandler = new BooleanSettingResponseHandler();
                // The feedback check is chained after the booking. Its result goes to
                // showFeedbackResponse, not to this fragment's own handlers.
                ResponseManager.getInstance().addResponse("setting_user_feedback_enabled",
                        userFeedbackResponseHandler, showFeedbackResponse);
                apiManager.getIsUserFeedbackEnabled(userFeedbackResponseHandler);
            }
        }
    }

    /**
     * Packs drive, timeslot, sender activity and the feedback flag for the confirmed screen. The
     * sponsor code is added only when the launching intent carried an appointment builder.
     */
    private void navigateToAppointmentConfirmed(final Boolean showFeedbackDialogue) {
        //Fire confirmed
        final Intent intent = new Intent(getActivity(), AppointmentConfirmedActivity.class);

        intent.putExtra("drive", ((AppointmentConfirmActivity) getActivity())
                .getDrive());
        intent.putExtra("timeslot", ((AppointmentConfirmActivity) getActivity())
                .getTimeslot());

        // AppointmentBuilder may be absent from the intent
        Appointment.AppointmentBuilder builder = (Appointment.AppointmentBuilder) requireActivity().getIntent()
                .getSerializableExtra("appointment_builder");

        if (builder != null) {
            intent.putExtra("sponsor_code", builder.getSponsor());
        }

        intent.putExtra("sender_activity", ((AppointmentConfirmActivity) getActivity())
                .getSenderActivity());
        //Check feedback
        intent.putExtra("extra_show_feedback", showFeedbackDialogue);

        startActivity(intent);
    }

    /**
     * Each error type leads to a different place: invalid login logs out, ineligibility opens its
     * own error screen with the client error data, a server error opens SiebelDownActivity,
     * connectivity asks the activity for its no-internet modal, and anything else shows a generic
     * toast.
     */
    @Override
    public void handleError(final ResponseError error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogFragmentHelper.dismissDialog(progressDialogFragment);
            if (error instanceof InvalidLoginError) {
                ((InvalidLoginError) error).logout(getActivity(), userManager);
            } else if (error instanceof IneligibleAppointmentError) {
                final Intent intent = new Intent(getActivity(), AppointmentIneligibleErrorActivity.class);
                intent.putExtra("sender_activity",
                        ((AppointmentConfirmActivity) getActivity()).getSenderActivity());
                intent.putExtra("extra_bundle_info", error.getClientError().getDataOrFallbackCode());
                startActivity(intent);
            } else if (error instanceof ServerResponseError) {
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));
            } else if (error instanceof ConnectivityError) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            } else {
                Toast.makeText(getActivity(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"),
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Lifecycle methods for MapView.
     */

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These forwards call Objects.requireNonNull, so they throw a NullPointerException if the
        // binding is null at that point. onLowMemory is the only one that checks for null first.
        super.onSaveInstanceState(outState);
        Objects.requireNonNull(binding).mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(binding).mapView.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(binding).mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(binding).mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Objects.requireNonNull(binding).mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the superclass's own onDestroyView runs, while the binding
        // is still reachable.
        Objects.requireNonNull(binding).mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding != null) {
            binding.mapView.onLowMemory();
        }
    }

    /**
     * Opens the sponsor bottom sheet. The drive notes are passed as "extra_bundle_info" only when
     * they are non-empty, otherwise the sheet gets no arguments.
     */
    @Override
    public void onSponsorClick() {
        analyticsManager.sendTrackAction("click:sponsor-information", "rcbapp:schedule:appointment-confirmation",
                "rcbapp:schedule", "click:sponsor-information");

        final SponsorBottomDialogFragment sponsorBottomDialogFragment = new SponsorBottomDialogFragment();

        if (!TextUtils.isEmpty(drive.getNotes())) {
            final Bundle bundle = new Bundle();
            bundle.putString("extra_bundle_info", drive.getNotes());
            sponsorBottomDialogFragment.setArguments(bundle);
        }

        sponsorBottomDialogFragment.show(getActivity().getSupportFragmentManager(), "SponsorBottomDialogFragment");
    }
}
