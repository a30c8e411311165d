/*
 * Places the error fragment in a toolbar layout with navigation-bar padding for edge-to-edge
 * display, and reports each resume and pause to Adobe Mobile Core.
 */
package com.garmerex.arc.blood.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentIneligibleErrorFragment;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shown when the server refuses a booking; hosts AppointmentIneligibleErrorFragment with the
 * API's error code from the "extra_bundle_info" extra. The fragment's buttons close the screen.
 */
@AndroidEntryPoint
public class AppointmentIneligibleErrorActivity extends Hilt_AppointmentIneligibleErrorActivity<FragmentHolderViewBinding> {

    @Override
    protected FragmentHolderViewBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return FragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        // An empty title keeps the toolbar from showing the activity label above the error.
        setTitle("");

        // Only on first creation: after a recreation the fragment manager restores the fragment
        // and its arguments itself, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_holder, AppointmentIneligibleErrorFragment.class,
                            AppointmentIneligibleErrorFragment.getBundle(getIntent().getStringExtra("extra_bundle_info")))
                    .commit();
        }

        EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set before lifecycleStart, and every start here is paired with the
        // lifecyclePause in onPause, so tracking only runs while the screen is in front.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
