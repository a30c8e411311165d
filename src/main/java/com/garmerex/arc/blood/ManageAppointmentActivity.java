/*
 * Sets up a toolbar with an up arrow and a localised title, then places ManageAppointmentFragment
 * in the fragment holder on first creation and pads the holder for the navigation bar. Pressing up
 * goes through the back dispatcher, so any back callbacks registered by the fragment get the first
 * chance to handle it. MobileCore is told about the application and a lifecycle start on each
 * resume, and about a pause on each pause.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.ManageAppointmentFragment;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * One appointment's page (ManageAppointmentFragment). The launch extras become the fragment's
 * arguments: the appointment under "appointment", or only its id under "appointmentId".
 */
@AndroidEntryPoint
public class ManageAppointmentActivity extends Hilt_ManageAppointmentActivity<FragmentHolderViewBinding> {

    @Override
    protected FragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return FragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_MANAGE_APPOINTMENTS_NAV_TITLE"));

        // On recreation the fragment manager restores the fragment with its own state.
        if (savedInstanceState == null) {
            // The intent's extras are passed as they are; if the activity was launched without
            // extras, getExtras() returns null and the fragment receives no arguments.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_holder, ManageAppointmentFragment.class, getIntent().getExtras())
                    .commit();
        }

        // Keeps the bottom of the fragment clear of the navigation bar when drawing edge to edge.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Using the dispatcher instead of finish() means registered back callbacks run as they
            // would for the system back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with lifecyclePause in onPause, so every resume starts a lifecycle session and
        // every pause ends it.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
