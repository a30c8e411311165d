/*
 * Runs the multi-page appointment booking wizard. onCreate resolves an appointment builder as the
 * shared model, builds the page list from the user's abilities and the intent extras, and hands
 * the pages to the base class's pager. Moving past the first page arms an abandoned-cart timer
 * whose bundle holds the current model and step. onCreate reads those same keys back, so a wizard
 * started with that bundle resumes at the saved model and step. Leaving goes through
 * terminateBookingFlow, which picks the next screen from login state and the sender activity.
 */
package com.garmerex.arc.blood.appointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDayFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentLocationFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentReschedulingFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment;
import com.garmerex.arc.blood.databinding.AppointmentWizardFragmentHolderBinding;
import com.garmerex.arc.blood.donation.DonationHistoryActivity;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.util.lib.debug.Debug;

import dagger.hilt.android.AndroidEntryPoint;
import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class AppointmentWizardActivity extends Hilt_AppointmentWizardActivity<Appointment.AppointmentBuilder, AppointmentWizardFragmentHolderBinding> {

    @Inject
    protected UserManager userManager;
    /**
     * Class name of the launching activity, taken from the sender_activity extra;
     * terminateBookingFlow compares it, ignoring case, against the donation history screens.
     */
    protected String senderActivity;
    /**
     * Taken from the appointment_reschedule extra; null when the extra is absent.
     */
    protected String rescheduleAppointmentID;

    public String getSenderActivity() {
        return senderActivity;
    }

    public String getRescheduleAppointmentID() {
        return rescheduleAppointmentID;
    }

    @Override
    protected AppointmentWizardFragmentHolderBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return AppointmentWizardFragmentHolderBinding.inflate(layoutInflater);
    }

    @Override
    protected ToggleSwipingViewPager getViewPager() {
        return binding.viewPager;
    }

    @Override
    protected Button getNextButton() {
        return binding.nextButton;
    }

    @Override
    protected Button getPreviousButton() {
        return binding.previousButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DonationType donationType = null;
        // Each extra is read in its own try, so a missing or wrongly typed value only logs and
        // leaves that variable null. If getExtras() returns null, the two later reads throw and
        // land in their catch blocks.
        try {
            senderActivity = getIntent().getStringExtra("sender_activity");
        } catch (Exception x) {
            Debug.out("Sender activity not found in args. You should change this.");
        }
        try {
            donationType = (DonationType) getIntent().getExtras().get("donation_type");
        } catch (Exception x) {
            Debug.out("Donation type not initialized");
        }
        try {
            rescheduleAppointmentID = getIntent().getExtras().getString("appointment_reschedule");
        } catch (Exception x) {
            Debug.out("No existing appointment ID");
        }

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The model comes from saved state first, then from a non-null appointment_builder extra,
        // then from a new empty builder, so setModel always receives a non-null builder.
        if (savedInstanceState != null && savedInstanceState.get("appointment_builder") != null) {
            setModel((Appointment.AppointmentBuilder) savedInstanceState.get("appointment_builder"));
        } else {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("appointment_builder")) {
                Appointment.AppointmentBuilder builder = (Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder");

                if (builder != null) {
                    setModel(builder);
                } else {
                    setModel(new Appointment.AppointmentBuilder());
                }
            } else {
                setModel(new Appointment.AppointmentBuilder());
            }
        }

        // An explicit donation_type extra overrides whatever type the restored or passed-in
        // builder held.
        if (donationType != null) {
            getModel().setDonationType(donationType);
        }

        // When opened from the abandoned-cart push, this records a stats event and reinitialises
        // the Branch session with the intent's data URI. It then logs the matching Branch event,
        // shows the help banner and flags the model as coming from that notification.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            StatsManager.getInstance().sendEvent("Abandoned Cart", "Push Opened");
            Branch.sessionBuilder(this).withData(getIntent().getData()).reInit();
            String eventName = BranchAnalyticsEvent.ABANDONED_CART_NOTIFICATION.getEventName();
            new BranchEvent(eventName).setCustomerEventAlias(eventName)
                    .logEvent(this);
            binding.abandonCartNotification.getRoot().setVisibility(View.VISIBLE);

            if (getModel() != null) {
                getModel().setFromAbandonedCartNotification(true);
            }
        }

        // Define the booking pages
        final ArrayList<FragmentIntent> PAGES = new ArrayList<>();

        // Add smart scheduling unless the user can't use it or it was asked to be skipped
        if (userManager.canSmartSchedule() && (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("skip_smart"))) {
            // Page order matters because step indexes such as appointment_current_step refer to
            // it. For example, a user who can smart schedule, with no skip_smart and no
            // donation_type, gets five pages: smart, type, day, time, location. With skip_smart
            // and a donation_type, only day, time and location remain, so index 0 is the day page.
            PAGES.add(new FragmentIntent(AppointmentReschedulingFragment.class, LocalisationHelper.localise("_SCHEDULING_SMART_NAV_TITLE"), null));
        }

        // Append remaining pages to pages
        if (donationType == null) {
            PAGES.add(new FragmentIntent(AppointmentTypeFragment.class, LocalisationHelper.localise("_SCHEDULING_TYPE_NAV_LEFT"), null));
        }

        PAGES.add(new FragmentIntent(AppointmentDayFragment.class, LocalisationHelper.localise("_SCHEDULING_DAY_NAV_LEFT"), null));
        PAGES.add(new FragmentIntent(AppointmentTimeFragment.class, LocalisationHelper.localise("_SCHEDULING_TIME_NAV_LEFT"), null));
        PAGES.add(new FragmentIntent(AppointmentLocationFragment.class, LocalisationHelper.localise("_SCHEDULING_LOCATION_NAV_LEFT"), null));

        // Load pages
        setPages(PAGES);

        // Jumps to the step stored by startAbandonTimer. The index is resolved against the list
        // built just above, and 0 is used if the extra holds no int.
        if (getIntent().hasExtra("appointment_current_step")) {
            setCurrentItem(getIntent().getIntExtra("appointment_current_step", 0), false);
        }

        // The banner's help button hands off to AppointmentDriveResultsActivity.callForHelp with
        // this activity.
        binding.abandonCartNotification.abandonCartHelpButton.setOnClickListener(view -> AppointmentDriveResultsActivity.callForHelp(this));

        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppointmentWizardActivity.this.backPressed();
            }
        });
    }

    /**
     * Public so that callers outside the activity can move the progress indicator.
     */
    public void setProgressBarProgress(final int progress) {
        this.binding.progressBarIndicator.setProgress(progress);
    }

    /**
     * System back steps to the previous page and leaves the flow only at step 0. Unlike
     * showCancelDialog, it shows no confirmation and does not cancel the cart timer.
     */
    private void backPressed() {
        if (getCurrentStep() == 0) {
            terminateBookingFlow();
        } else {
            previousPage();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the model is saved; onCreate rebuilds the page list and the sender values from the
        // intent.
        outState.putSerializable("appointment_builder", getModel());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showCancelDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each selection of a page after the first calls startAbandonTimer again with the latest model
     * and step. Returning to page 0 neither starts a timer nor cancels an earlier one.
     */
    @Override
    public void onPageSelected(final int pageIndex) {
        super.onPageSelected(pageIndex);

        if (pageIndex > 0) {
            startAbandonTimer();
        }
    }

    /**
     * Confirmation for the up button. The positive button cancels any pending cart timer before
     * ending the flow; the negative button only dismisses the dialog.
     */
    public void showCancelDialog() {
        new AlertDialog.Builder(AppointmentWizardActivity.this)
                .setTitle(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_TITLE"))
                .setMessage(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_MESSAGE"))
                .setPositiveButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CartTimerReceiver.cancelPendingCartTimer(AppointmentWizardActivity.this);
                        terminateBookingFlow();
                    }
                })
                .setNegativeButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_NEGATIVE_CLICK"), null)
                .show();
    }

    /**
     * An authenticated user who came from either donation history screen just finishes back to it.
     * Other authenticated users start MainActivity, signed-out users start LandingActivity, and
     * the wizard finishes in both cases. Any exception also ends in finish, so a failure still
     * closes the wizard.
     */
    private void terminateBookingFlow() {
        try {
            Intent intent;
            if (userManager.isAuthenticated()) {
                if (senderActivity != null && (senderActivity.compareToIgnoreCase(DonationHistoryListActivity.class.getName()) == 0 || senderActivity.compareToIgnoreCase(DonationHistoryActivity.class.getName()) == 0)) {
                    // Return to the donation history screen that started the flow
                    finish();
                    return;
                } else {
                    intent = new Intent(AppointmentWizardActivity.this, MainActivity.class);
                }
            } else {
                intent = new Intent(AppointmentWizardActivity.this, LandingActivity.class);
            }

            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * Copies all launch extras first so that values such as skip_smart and donation_type carry
     * over. It then overwrites appointment_builder and appointment_current_step with the current
     * model and step, which are the keys onCreate reads to resume.
     */
    private void startAbandonTimer() {
        Bundle bundle = new Bundle();

        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }

        bundle.putSerializable("appointment_builder", getModel());
        bundle.putInt("appointment_current_step", getCurrentStep());

        CartTimerReceiver.startAbandonTimer(this, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Adobe lifecycle session here and pauses it in onPause, so the two calls must
        // stay paired.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
