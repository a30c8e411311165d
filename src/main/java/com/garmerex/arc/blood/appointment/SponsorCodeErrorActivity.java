package com.garmerex.arc.blood.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.AppointmentIneligibleErrorBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shown when a drive search by sponsor code finds no content for that code. It uses the layout of
 * the booking error screen: the message and a close button back to the results.
 */
@AndroidEntryPoint
public class SponsorCodeErrorActivity extends Hilt_SponsorCodeErrorActivity<AppointmentIneligibleErrorBinding> {

    @Inject
    protected AnalyticsManager analyticsManager;

    @Override
    protected AppointmentIneligibleErrorBinding inflateBinding(@NonNull final LayoutInflater layoutInflater) {
        return AppointmentIneligibleErrorBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // analyticsManager is injected while super.onCreate runs, so the tracking call below must
        // stay after this line.
        super.onCreate(savedInstanceState);

        analyticsManager.sendTrackState("rcbapp:schedule:sponsor-code-error", "rcbapp:schedule:sponsor-code-error", "rcbapp:schedule");

        binding.noResultsDetail.setText(LocalisationHelper.localise("_SPONSORCODE_NO_DRIVES"));
        // The icon and both colours are resolved from this activity's context, so they follow its
        // theme.
        binding.cover.setImageView(
                ContextCompat.getDrawable(this, R.drawable.ic_close_grey),
                ContextCompat.getColor(this, R.color.darker_light_off_grey),
                ContextCompat.getColor(this, R.color.light_grey)
        );

        // There is no appointment to manage here, only the way back to the search.
        binding.manage.setVisibility(View.GONE);
        // Closing only finishes this screen and returns to whatever started it. No result is set.
        binding.close.setOnClickListener(v -> finish());

        // Pads the root so the close button stays clear of the navigation bar when drawn edge to
        // edge.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set again on every resume, before lifecycleStart, and is paired with
        // lifecyclePause in onPause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }
}
