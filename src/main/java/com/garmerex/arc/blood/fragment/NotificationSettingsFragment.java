/*
 * Shows the user's email, SMS and push notification switches and saves changes to the server. The
 * switches are filled from the stored user settings before their listeners are attached, so the
 * listeners only react to user changes. Saving writes the switch states back into the stored
 * settings, then makes two server calls in a row through ResponseManager: the user update, and
 * then, when its User response arrives, the notification preferences update. The email switch
 * covers two stored flags, and the isMonthly field records which one it means. Leaving with
 * unsaved differences, by back press or the home button, opens a dialog to save or discard.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.EmailOptOutActivity;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.NotificationSettingsViewBinding;
import com.garmerex.arc.controller.handler.NotificationSettingsResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BackPressedListener;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.event.ProfileChangedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.NotificationPreferences;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.model.models.settings.NotificationSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class NotificationSettingsFragment extends ViewBindingFragment<NotificationSettingsViewBinding> implements Response, CompoundButton.OnCheckedChangeListener, BackPressedListener {
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Built in onViewCreated; shown when an upload starts and dismissed on an error or on the
     * notification_settings response.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Picks which stored flag the single email switch maps to: true means monthly email, false
     * means email.
     */
    private boolean isMonthly = false;

    // region Activity result launcher
    private final ActivityResultLauncher<Boolean> emailOptOutLauncher = registerForActivityResult(new EmailOptOutActivity.LauncherContract(), (result) -> {
        // Result of the opt-out screen, which is launched when the email switch is turned off.
        // MONTHLY and PROMO turn the switch back on with the chosen email type, and NONE leaves it
        // off. The description is refreshed in every case.
        switch (result) {
            case MONTHLY:
                isMonthly = true;
                binding.receiveEmails.setChecked(true);
                break;
            case PROMO:
                isMonthly = false;
                binding.receiveEmails.setChecked(true);
                break;
            case NONE:
                isMonthly = false;
                break;
        }
        updateEmailRnsvText();
    });
    // endregion

    // region Constructor
    @Inject
    public NotificationSettingsFragment(final UserManager userManager, final AnalyticsManager analyticsManager, final APIManager apiManager) {
        // The three managers are injected; userManager holds the user whose notification settings
        // are read, compared and saved.
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }
    // endregion

    // region Override methods
    @Override
    protected NotificationSettingsViewBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container, final boolean attachToRoot) {
        // Supplies the generated binding for the notification settings layout to the base
        // fragment.
        return NotificationSettingsViewBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * If the binding is null, shows a localised failure toast, logs it to Crashlytics and skips
     * all setup. Otherwise the switches are filled before setOnCheckedChangeListeners runs, so the
     * initial setChecked calls cannot start analytics events or the SMS and email flows.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for NotificationSettingsFragment");
            return;
        }

        setHasOptionsMenu(true);

        // Setting up the progressDialogFragment
        setProgressDialog();

        // Fill all the Row Notification settings View
        setAllRowNotificationSettingsViewSwitches();

        // Set the OnCheckedChangedListeners
        setOnCheckedChangeListeners();

        // Sets send email string to differentiate b/w monthly and promotional emails.
        updateEmailRnsvText();
    }

    /**
     * Inflates the menu that holds the done action handled in onOptionsItemSelected, then
     * localises its titles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Localising the done button
        LocalisationHelper.localise(menu);
    }
    // endregion

    // region Private methods
    private void setProgressDialog() {
        // Uses a localised updating message; uploadNotificationSettings shows this one instance.
        progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_UPDATING_PROFILE"));
    }

    /**
     * Reads the stored settings, which isThereAnyChange later compares against these switch
     * states.
     */
    private void setAllRowNotificationSettingsViewSwitches() {
        NotificationSettings currentSettings = userManager.getUser().getSettings().getNotifications();

        // Monthly mode is used only when monthly email is on and email is off. For example,
        // email=false and monthlyEmail=true gives isMonthly=true; if both are true, isMonthly is
        // false.
        isMonthly = !currentSettings.isEmail() && currentSettings.isMonthlyEmail();

        // One switch stands for both email flags, so it is on if either flag is on.
        binding.receiveEmails.setChecked(currentSettings.isEmail() || currentSettings.isMonthlyEmail());
        binding.receiveSms.setChecked(currentSettings.isSms());

        binding.cancelledAppointment.setChecked(currentSettings.getPush().isCancelledAppointment());
        binding.appointmentReminders.setChecked(currentSettings.getPush().getReminders().isAppointment());
        binding.schedulingReminders.setChecked(currentSettings.getPush().getReminders().isCart());
        binding.eligibilityNotifications.setChecked(currentSettings.getPush().getReminders().isEligible());
        binding.rapidPassReminders.setChecked(currentSettings.getPush().getReminders().isPass());
        binding.bloodJourney.setChecked(currentSettings.getPush().isJourney());
        binding.recommendedDrive.setChecked(currentSettings.getPush().getReminders().isBooking());
        binding.urgentNeed.setChecked(currentSettings.getPush().isDonors());
        binding.selfie.setChecked(currentSettings.getPush().getReminders().isSelfie());
    }

    /**
     * Only these six switches get listeners. The other switches are read only when the screen is
     * compared or saved.
     */
    private void setOnCheckedChangeListeners() {
        binding.receiveSms.getSwitchView().setOnCheckedChangeListener(this);
        binding.schedulingReminders.getSwitchView().setOnCheckedChangeListener(this);
        binding.eligibilityNotifications.getSwitchView().setOnCheckedChangeListener(this);
        binding.recommendedDrive.getSwitchView().setOnCheckedChangeListener(this);
        binding.selfie.getSwitchView().setOnCheckedChangeListener(this);
        binding.receiveEmails.getSwitchView().setOnCheckedChangeListener(this);
    }

    /**
     * The description text tells the user whether the switch currently means monthly or
     * promotional emails.
     */
    private void updateEmailRnsvText() {
        binding.receiveEmails.setDescription(isMonthly ? LocalisationHelper.localise("_NOTIFICATION_SETTINGS_CELL_MONTHLY_EMAILS") : LocalisationHelper.localise("_NOTIFICATION_SETTINGS_CELL_EMAILS"));
    }
    // endregion

    // region Options menu
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // For done, the upload runs only if the host is an InternetAwareBaseActivity, there is a
        // difference, and showNoInternetModalIfNecessary returns true. Otherwise nothing is sent.
        if (item.getItemId() == R.id.action_done) {
            // Make api call if there is any change in the selected notification settings
            // and internet is available
            if ((getActivity() instanceof InternetAwareBaseActivity) && isThereAnyChange()
                    && ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                uploadNotificationSettings();
            }
        } else if (item.getItemId() == android.R.id.home) {
            // Home with unsaved differences asks the user first and consumes the event.
            if (isThereAnyChange()) {
                showWarningDialog();
                return true;
            }

            // With no differences, home closes the activity without saving.
            getActivity().finish();
            return true;
        }
        // Reached for done and for any other item.
        return super.onOptionsItemSelected(item);
    }
    // endregion

    // region Private Helper methods
    private void uploadNotificationSettings() {
        // Get the user's current notification settings
        NotificationSettings notificationSettings = userManager.getUser().getSettings().getNotifications();

        // Set all the fields
        notificationSettings.setEmail(!isMonthly && binding.receiveEmails.isChecked());
        // Email flags are rebuilt from the switch and isMonthly. With the switch on and isMonthly
        // true, this gives email=false and monthlyEmail=true. With the switch off, both are false.
        // The flags are written into the user's stored settings object in place.
        notificationSettings.setMonthlyEmail(isMonthly && binding.receiveEmails.isChecked());
        notificationSettings.setSms(binding.receiveSms.isChecked());

        notificationSettings.getPush().getReminders().setAppointment(binding.appointmentReminders.isChecked());
        notificationSettings.getPush().getReminders().setCart(binding.schedulingReminders.isChecked());
        notificationSettings.getPush().getReminders().setEligible(binding.eligibilityNotifications.isChecked());
        notificationSettings.getPush().getReminders().setPass(binding.rapidPassReminders.isChecked());

        notificationSettings.getPush().setJourney(binding.bloodJourney.isChecked());
        notificationSettings.getPush().getReminders().setBooking(binding.recommendedDrive.isChecked());
        notificationSettings.getPush().setDonors(binding.urgentNeed.isChecked());
        notificationSettings.getPush().getReminders().setSelfie(binding.selfie.isChecked());
        notificationSettings.getPush().setCancelledAppointment(binding.cancelledAppointment.isChecked());

        // Saves locally before the network call, so the stored settings already hold the new
        // values whatever the server replies.
        userManager.save();

        // Make API call to store updated settings
        UserResponseHandler responseHandler = new UserResponseHandler();
        // Registers this fragment under update_user, so the reply reaches handleResponse or
        // handleError.
        ResponseManager.getInstance().addResponse("update_user", responseHandler, this);
        apiManager.updateUser(userManager.getUser(), responseHandler);

        // The progress dialog is shown only when an activity is attached; it needs that activity's
        // fragment manager.
        if (getActivity() != null) {
            progressDialog.show(getActivity().getSupportFragmentManager(), "dialog_notifications");
        }
    }

    /**
     * Uses the same email mapping as uploadNotificationSettings, so the screen counts as changed
     * only if saving would alter at least one stored flag.
     */
    private boolean isThereAnyChange() {
        NotificationSettings currentSettings = userManager.getUser().getSettings().getNotifications();

        // For example, stored email=false and monthlyEmail=true with the switch untouched gives
        // isMonthly=true. Both email terms are then false, so email alone reports no change.
        return ((!isMonthly && binding.receiveEmails.isChecked()) != currentSettings.isEmail())
                || ((isMonthly && binding.receiveEmails.isChecked()) != currentSettings.isMonthlyEmail())
                || (binding.receiveSms.isChecked() != currentSettings.isSms())
                || (binding.cancelledAppointment.isChecked() != currentSettings.getPush().isCancelledAppointment())
                || (binding.appointmentReminders.isChecked() != currentSettings.getPush().getReminders().isAppointment())
                || (binding.schedulingReminders.isChecked() != currentSettings.getPush().getReminders().isCart())
                || (binding.eligibilityNotifications.isChecked() != currentSettings.getPush().getReminders().isEligible())
                || (binding.rapidPassReminders.isChecked() != currentSettings.getPush().getReminders().isPass())
                || (binding.bloodJourney.isChecked() != currentSettings.getPush().isJourney())
                || (binding.recommendedDrive.isChecked() != currentSettings.getPush().getReminders().isBooking())
                || (binding.urgentNeed.isChecked() != currentSettings.getPush().isDonors())
                || (binding.selfie.isChecked() != currentSettings.getPush().getReminders().isSelfie());
    }

    // region Response methods
    @Override
    public void handleError(final ResponseError error) {
        // Ignores errors once the activity is gone or finishing; otherwise the progress dialog is
        // dismissed first.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogFragmentHelper.dismissDialog(progressDialog);

            // A login error logs the user out through the error itself, and no toast is shown.
            if (error instanceof InvalidLoginError) {
                ((InvalidLoginError) error).logout(getActivity(), userManager);
            } else {
                // A client error carrying data shows its fallback text. A ServerResponseError
                // without that data opens the server-down screen instead.
                if (error != null && error.getClientError() != null && error.getClientError().getData() != null) {
                    Toast.makeText(getActivity(), error.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerResponseError) {
                    startActivity(new Intent(getActivity(), SiebelDownActivity.class));
                }

                // This check runs after the one above, so a connectivity error shows the
                // no-internet modal and any other error also shows the generic server error toast.
                if (error instanceof ConnectivityError) {
                    ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
                } else {
                    Toast.makeText(getActivity(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Checks the binding as well as the activity, because both branches read switches or the
     * dialog after the view may have been destroyed.
     */
    @Override
    public void handleResponse(Object responseObject, boolean cached, String id) {
        // Leave if the activity is gone or the view was destroyed
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // If it was the update_user call then update the notification settings
        if (responseObject instanceof User) {
            // A User reply means update_user succeeded. Other screens are told through the bus,
            // and the second call is built from the current switch states.
            BusHelper.getInstance().post(new ProfileChangedEvent());

            // This request model lists the push switches separately from the email and SMS flags
            // saved through the user update.
            NotificationPreferences notificationPreferences = new NotificationPreferences();
            notificationPreferences.setAppointmentReminders(binding.appointmentReminders.isChecked());
            notificationPreferences.setSchedulingReminders(binding.schedulingReminders.isChecked());
            notificationPreferences.setEligibility(binding.eligibilityNotifications.isChecked());
            notificationPreferences.setRapidPassReminders(binding.rapidPassReminders.isChecked());
            notificationPreferences.setBloodJourneys(binding.bloodJourney.isChecked());
            notificationPreferences.setUrgentNeed(binding.urgentNeed.isChecked());
            notificationPreferences.setRecommendedDrives(binding.recommendedDrive.isChecked());
            notificationPreferences.setCancelledAppointments(binding.cancelledAppointment.isChecked());
            notificationPreferences.setSelfie(binding.selfie.isChecked());
            // Rewards and geofences have no switch here and are sent as false on every save.
            notificationPreferences.setRewards(false);
            notificationPreferences.setGeofences(false);

            // Update the notification settings on the backend
            NotificationSettingsResponseHandler responseHandler = new NotificationSettingsResponseHandler();
            // Registered under notification_settings, the id that the branch below matches to end
            // the save.
            ResponseManager.getInstance().addResponse("notification_settings", responseHandler, this);
            apiManager.updateNotificationSettings(notificationPreferences, responseHandler);
        } else if (id.equalsIgnoreCase("notification_settings")) {
            // The second call has finished, so the progress shown since the upload started is
            // closed.
            DialogFragmentHelper.dismissDialog(progressDialog);
        }
    }
    // endregion

    // region OnCheckedChange method
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Check for the view which was changed
        if (buttonView.getId() == binding.receiveSms.getSwitchView().getId()) {
            // The SMS switch gets the terms flow; scheduling, eligibility, drive and selfie only
            // record a stats event with the new state.
            receiveSms(buttonView, isChecked);
        } else if (buttonView.getId() == binding.schedulingReminders.getSwitchView().getId()) {
            StatsManager.getInstance().registerEvent("Edit Profile > Notifications", "Abandoned cart", String.valueOf(isChecked));
        } else if (buttonView.getId() == binding.eligibilityNotifications.getSwitchView().getId()) {
            StatsManager.getInstance().registerEvent("Edit Profile > Notifications", "Eligibility", String.valueOf(isChecked));
        } else if (buttonView.getId() == binding.recommendedDrive.getSwitchView().getId()) {
            StatsManager.getInstance().registerEvent("Edit Profile > Notifications", "New appointments (presigns)", String.valueOf(isChecked));
        } else if (buttonView.getId() == binding.selfie.getSwitchView().getId()) {
            StatsManager.getInstance().registerEvent("Edit Profile > Notifications", "Selfie", String.valueOf(isChecked));
        } else if (buttonView.getId() == binding.receiveEmails.getSwitchView().getId()) {
            receiveEmail(isChecked);
        }
    }

    /**
     * Turning SMS on never sticks directly: the switch is set back off and a dialog decides.
     * Setting it off calls this listener again with isChecked false, which matches neither branch,
     * so nothing more happens.
     */
    private void receiveSms(final CompoundButton switchView, final boolean isChecked) {
        // A tagged switch was turned on after the terms were accepted
        if (switchView.getTag() != null && (Boolean) switchView.getTag()) {
            // The tag marks the check made after the terms were accepted. It is cleared and the
            // listener exits, so the terms dialog does not open again for its own change.
            switchView.setTag(null);
            return;
        }
        // Show an AlertDialog only if the user has no mobile saved on Profile
        if (isChecked && TextUtils.isEmpty(userManager.getUser().getPhone().getMobile())) {
            // Without a saved mobile number, SMS cannot be enabled; the dialog offers to open
            // profile editing.
            final Context activity = getActivity();
            new AlertDialog.Builder(activity)
                    .setTitle(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_NOMOBILE_TITLE"))
                    .setMessage(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_NOMOBILE_SUBTEXT"))
                    .setPositiveButton(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_NOMOBILE_BUTTON_EDITPROFILE"),
                            (dialog, which) -> startActivity(EditProfileActivity.getIntent(activity)))
                    .setNegativeButton(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_NOMOBILE_BUTTON_CANCEL"), null)
                    .show();

            // Set the switch off
            switchView.setChecked(false);
        } else if (isChecked && !TextUtils.isEmpty(userManager.getUser().getPhone().getMobile())) {
            // Set the switch off
            switchView.setChecked(false);

            // Show AlertDialog to either Accept, Dismiss, or View Terms
            new AlertDialog.Builder(NotificationSettingsFragment.this.getActivity())
                    .setTitle(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_TERMS_TITLE"))
                    .setMessage(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_TERMS_SUBTEXT"))
                    .setPositiveButton(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_TERMS_AGREE"),
                            (dialog, which) -> {
                                // Accept and turn on the switch
                                binding.receiveSms.getSwitchView().setTag(true);
                                // The tag is set before the change, so the re-entrant listener
                                // call above sees it and returns.
                                binding.receiveSms.setChecked(true);
                            })
                    .setNeutralButton(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_TERMS_VIEW"),
                            (dialog, which) -> {
                                // Open the device's browser
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // View terms opens the terms page in an external viewer through a
                                // view intent; the switch stays off.
                                intent.setData(Uri.parse("http://www.donor-service.example/m"));
                                NotificationSettingsFragment.this.startActivity(intent);
                            })
                    .setNegativeButton(LocalisationHelper.localise("_NOTIFICATION_SETTINGS_POPUP_TERMS_CANCEL"), null)
                    .show();
        }
    }

    /**
     * Turning off hands the choice to the opt-out screen, whose result can turn the switch back
     * on. Turning on only sends an analytics action for the current email type.
     */
    private void receiveEmail(final boolean isChecked) {
        // Ask which emails to keep if the email was toggled off
        if (!isChecked) {
            // Launch the opt-out activity
            emailOptOutLauncher.launch(!isMonthly);
            // The input is true when the switch was in promo mode, that is when isMonthly is
            // false.
            return;
        }

        // Send the relevant track action for analytics
        final String trackAction =
                isMonthly ? "toggle:monthly-email-on"
                        : "toggle:promo-email-on";
        // The same string is passed as the action and as the last argument, with the page name
        // used twice in between.
        analyticsManager
                .sendTrackAction(trackAction,
                        "rcbapp:notification-settings",
                        "rcbapp:notification-settings",
                        trackAction);
    }
    // endregion

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the save-or-discard dialog is shown; false
        // lets normal back handling proceed.
        if (isThereAnyChange()) {
            showWarningDialog();
            return true;
        }
        return false;
    }

    /**
     * Does nothing without an activity, because the dialog is built on it.
     */
    private void showWarningDialog() {
        if (getActivity() != null) {
            // The negative button discards the changes by finishing the activity; the positive
            // button starts the same upload as done.
            new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                    .setNegativeButton(LocalisationHelper.localise("_DIALOG_NOTIFICATION_SETTINGS_NEGATIVE_CLICK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // The activity is checked again because it can be gone by the time the
                            // button is tapped.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    })
                    .setTitle(LocalisationHelper.localise("_DIALOG_SETTINGS_NOTIFICATION_SETTINGS"))
                    .setMessage(LocalisationHelper.localise("_DIALOG_NOTIFICATION_SETTINGS_MESSAGE"))
                    .setPositiveButton(LocalisationHelper.localise("_DIALOG_NOTIFICATION_SETTINGS_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // The upload runs without the connectivity check that the done action
                            // makes.
                            uploadNotificationSettings();
                        }
                    })
                    .show();
        }
    }
    // endregion
}
