/*
 * Runs the confirmation step of the booking flow. It reads the chosen Drive, Timeslot and sender
 * name from the launch intent into fields exposed by getters, adds AppointmentConfirmFragment on
 * first creation and sets the progress bar to 88. Up asks before leaving. Confirming cancels the
 * pending cart timer and goes up to MainActivity for a signed-in user, or to LandingActivity
 * otherwise.
 */
package com.garmerex.arc.blood.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.NavUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmFragment;
import com.garmerex.arc.blood.databinding.ProgressFragmentHolderViewBinding;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Last booking step: hosts AppointmentConfirmFragment for the drive and time slot chosen. The
 * fragment gets the launch extras as its arguments, so it sees the id of an appointment being
 * rescheduled under "appointment_reschedule".
 */
@AndroidEntryPoint
public class AppointmentConfirmActivity extends Hilt_AppointmentConfirmActivity<ProgressFragmentHolderViewBinding> {

    /**
     * Filled through AppointmentConfirmActivity_MembersInjector, which is why the field is not
     * private. It is read only when the up dialog's positive button picks the screen to return to.
     */
    @Inject
    protected UserManager userManager;

    /**
     * These fields are read again from the intent on every onCreate, recreation included, so they
     * are never put in saved state.
     */
    private Drive drive;
    private Timeslot timeslot;
    /**
     * Holds the "sender_activity" extra, or null when the launching intent has none.
     */
    private String senderActivity;

    public Drive getDrive() {
        return drive;
    }

    public Timeslot getTimeslot() {
        return timeslot;
    }

    public String getSenderActivity() {
        return senderActivity;
    }

    @Override
    protected ProgressFragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return ProgressFragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_SCHEDULING_CONFIRM_NAV_TITLE"));

        // A missing drive or slot is left null; the fragment then hides its view.
        if (getIntent().getExtras() != null) {
            // These casts throw ClassCastException if the extras hold other types under "drive" or
            // "timeslot".
            drive = (Drive) getIntent().getExtras().get("drive");
            timeslot = (Timeslot) getIntent().getExtras().get("timeslot");
        }
        senderActivity = getIntent().getStringExtra("sender_activity");

        // Only on first creation; after that the fragment manager restores the fragment with its
        // original arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_holder, AppointmentConfirmFragment.class, getIntent().getExtras())
                    .commit();
        }

        // Fixed step of the booking flow, after the time slots (77).
        binding.progressBarIndicator.setProgress(88);
        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);
    }

    /**
     * Up leaves the booking flow after a confirmation, as on the time slot screen; back returns to
     * the time slots.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Up opens a dialog instead of leaving at once. The negative button has a null listener,
        // so it only dismisses the dialog and the user stays on this step.
        if (item.getItemId() == android.R.id.home) {
            new AlertDialog.Builder(this)
                    .setTitle(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_TITLE"))
                    .setMessage(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_MESSAGE"))
                    .setPositiveButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_POSITIVE_CLICK"), (di, i) -> {
                        // The pending cart timer is cancelled before leaving, so it does not
                        // outlive the abandoned booking.
                        CartTimerReceiver.cancelPendingCartTimer(this);
                        // Sign-in is checked when the button is pressed, not when the dialog
                        // opened. A user signed out by then goes to LandingActivity.
                        final Intent intent = new Intent(this, userManager.isAuthenticated() ? MainActivity.class : LandingActivity.class);
                        NavUtils.navigateUpTo(this, intent);
                    })
                    .setNegativeButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_NEGATIVE_CLICK"), null)
                    .show();
            // Returns true at once, because the dialog's answer arrives later through its button
            // listeners.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in the other screens, the application is set before lifecycleStart on every resume.
        // onPause ends each start with lifecyclePause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
