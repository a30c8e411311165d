/*
 * Hosts the drive timeslot step of appointment booking. It restores or reads an appointment
 * builder and a drive, then shows AppointmentTimeslotListFragment in the fragment holder. Both
 * values live in fields exposed through public getters and setters, and they are written into the
 * saved-state bundle so that recreation keeps them. The up button asks for confirmation and
 * cancels the cart timer before navigating. System back first lets the current fragment consume
 * the press and otherwise just finishes.
 */
package com.garmerex.arc.blood.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeslotListFragment;
import com.garmerex.arc.blood.databinding.ProgressFragmentHolderViewBinding;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.BackPressedListener;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class AppointmentTimeslotListActivity extends Hilt_AppointmentTimeslotListActivity<ProgressFragmentHolderViewBinding> {

    @Inject
    protected UserManager userManager;
    /**
     * Read from the sender_activity extra; null when the launch intent omits it.
     */
    protected String senderActivity;
    protected Appointment.AppointmentBuilder builder;
    protected Drive drive;

    public String getSenderActivity() {
        return senderActivity;
    }

    public Appointment.AppointmentBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(final Appointment.AppointmentBuilder builder) {
        this.builder = builder;
    }

    public Drive getDrive() {
        return drive;
    }

    public void setDrive(final Drive drive) {
        this.drive = drive;
    }

    @Override
    protected ProgressFragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return ProgressFragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        senderActivity = getIntent().getStringExtra("sender_activity");

        // Saved state takes precedence over the launch intent, so after recreation the builder
        // keeps any changes made since launch. When there is no saved builder, the intent must
        // carry extras, because requireNonNull throws otherwise. A missing builder extra is only
        // logged.
        if (savedInstanceState != null && savedInstanceState.get("appointment_builder") != null) {
            builder = (Appointment.AppointmentBuilder) savedInstanceState.get("appointment_builder");
        } else if (Objects.requireNonNull(getIntent().getExtras()).get("appointment_builder") != null) {
            builder = (Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder");
        } else {
            Debug.out("Someone dun goofed. No AppointmentBuilder");
        }

        // The drive follows the same precedence and logging as the builder above.
        if (savedInstanceState != null && savedInstanceState.get("drive") != null) {
            drive = (Drive) savedInstanceState.get("drive");
        } else if (Objects.requireNonNull(getIntent().getExtras()).get("drive") != null) {
            drive = (Drive) getIntent().getExtras().get("drive");
        } else {
            Debug.out("Someone dun goofed. No Drive");
        }

        // A builder without a donation type is treated as a blood donation.
        if (builder.getDonationType() == null) {
            builder.setDonationType(DonationType.BLOOD);
        }

        setTitle("Appointments");

        FragmentFactory fragmentFactory = getSupportFragmentManager().getFragmentFactory();
        Fragment fragment = fragmentFactory.instantiate(getClassLoader(), AppointmentTimeslotListFragment.class.getName());
        // The fragment gets the original launch extras as its arguments, not the values restored
        // from saved state. The replace runs on every onCreate, so after recreation it swaps out
        // whatever fragment the framework restored into fragment_holder.
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .commit();

        StatsManager.getInstance().sendPage("Drive Time Slots");

        binding.progressBarIndicator.setProgress(77);
        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        // The callback is tied to this activity's lifecycle, so it is active only while the
        // activity is started. It routes system back to backPressed instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored as Serializable under the same keys that onCreate checks first.
        outState.putSerializable("appointment_builder", builder);
        outState.putSerializable("drive", drive);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up asks before leaving. The positive button cancels the pending cart timer; an
            // authenticated user then goes to the declared parent activity and anyone else goes to
            // LandingActivity. Any exception, including a missing parent activity, falls back to
            // finish. The negative button has no listener and only dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_TITLE"))
                    .setMessage(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_MESSAGE"))
                    .setPositiveButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_POSITIVE_CLICK"), (di, i) -> {
                        CartTimerReceiver.cancelPendingCartTimer(this);
                        try {
                            if (userManager.isAuthenticated()) {
                                NavUtils.navigateUpTo(this, Objects.requireNonNull(NavUtils.getParentActivityIntent(this)));
                            } else {
                                NavUtils.navigateUpTo(this, new Intent(this, LandingActivity.class));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            finish();
                        }
                    })
                    .setNegativeButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_NEGATIVE_CLICK"), null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the Adobe Mobile SDK to the application and starts a lifecycle session with no
        // extra context data; onPause pauses it, so the two must stay paired.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Finishes unless the current fragment implements BackPressedListener and returns true to show
     * it consumed the press. Unlike the up button, this shows no dialog and does not cancel the
     * cart timer.
     */
    private void backPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (!(currentFragment instanceof BackPressedListener) || !((BackPressedListener) currentFragment).onBackPressed()) {
            finish();
        }
    }
}
