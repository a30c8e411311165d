package com.garmerex.arc.blood.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentConfirmedFragment;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Thank-you screen after a booking: hosts AppointmentConfirmedFragment for the drive and slot
 * booked. The fragment reads the sponsor code from this activity's intent.
 */
@AndroidEntryPoint
public class AppointmentConfirmedActivity extends Hilt_AppointmentConfirmedActivity<FragmentHolderViewBinding> {

    private Drive drive;
    private Timeslot timeslot;
    private boolean userFeedbackEnabled;

    public Drive getDrive() {
        return drive;
    }

    public Timeslot getTimeslot() {
        return timeslot;
    }

    public boolean isUserFeedbackEnabled() {
        return userFeedbackEnabled;
    }

    @Override
    protected FragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return FragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No up arrow is enabled; leaving goes through back, handled below, or the fragment's
        // close button.
        setSupportActionBar(binding.toolbar);
        setTitle("");

        if (getIntent().getExtras() != null) {
            // Absent keys leave the fields null; a value of another type makes the cast throw.
            drive = (Drive) getIntent().getExtras().get("drive");
            timeslot = (Timeslot) getIntent().getExtras().get("timeslot");
            // The extra may hold null when the feedback setting answered without a value.
            userFeedbackEnabled = Boolean.TRUE.equals(getIntent().getExtras().get("extra_show_feedback"));
        }

        // Recreation keeps the restored fragment, while the fields above are re-read from the
        // intent every time.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_holder, AppointmentConfirmedFragment.class, getIntent().getExtras())
                    .commit();
        }

        EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);

        // The booking is done, so back must not return to the confirm screen: it goes to the main
        // screen, dropping the booking screens, as the fragment's close button does.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final Intent intent = new Intent(AppointmentConfirmedActivity.this, MainActivity.class);
                intent.putExtra("from_appointment_confirmed", true);
                // CLEAR_TOP removes the booking screens above an existing main screen; the extra
                // tells it the booking was just confirmed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finished as well, since CLEAR_TOP removes this screen only when a main screen
                // already sits below it.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adobe lifecycle tracking, paired with lifecyclePause in onPause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
