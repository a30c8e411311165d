/*
 * Shows a notice screen when the backend service is unavailable and offers two choices. "Call for
 * appointment" opens a localised URI with ACTION_VIEW. "Continue anyway" closes the screen. The
 * screen view is sent to analytics on creation, and each button sends its own click action first.
 * The view binding comes from inflateBinding and is held by the base class.
 */
package com.garmerex.arc.blood;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garmerex.arc.blood.databinding.SiebelDownBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * An Activity that is shown to notify the user that the CRM (Siebel) is currently unavailable.
 */
@AndroidEntryPoint
public class SiebelDownActivity extends Hilt_SiebelDownActivity<SiebelDownBinding> {

    /**
     * Filled by field injection through SiebelDownActivity_MembersInjector, and used in onCreate
     * and in both click handlers.
     */
    @Inject protected AnalyticsManager analyticsManager;

    @Override
    protected SiebelDownBinding inflateBinding(final LayoutInflater layoutInflater) {
        return SiebelDownBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The binding set up by the base class is read immediately after this call, so it has to
        // stay first.
        super.onCreate(savedInstanceState);

        // Clear the title
        setTitle("");

        // Set up listeners
        binding.buttonCallForAppointment.setOnClickListener(view -> onCallForAppointmentClick());
        // Continuing only finishes this activity and returns to the screen beneath it.
        binding.buttonContinueAnyway.setOnClickListener(view -> onContinueAnywayClick());

        // Ensure we have enough padding for edge-to-edge
        EdgeToEdgeUtils.addNavigationBarPadding(binding.containerContent);

        // Track
        analyticsManager.sendTrackState(
                "rcbapp:server-error",
                "rcbapp:server-error",
                "rcbapp:server-error"
        );
    }

    private void onCallForAppointmentClick() {

        // Track
        analyticsManager.sendTrackAction(
                "click:call-for-appointment",
                "rcbapp:server-error",
                "rcbapp:server-error",
                "click:call-for-appointment"
        );

        // Any exception raised while parsing or launching, such as no app being able to handle the
        // URI, is reported to Crashlytics and shown as a snackbar instead of crashing the screen.
        try {

            // Start the activity
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LocalisationHelper.localise("_SCHEDULED_MAINTENANCE_BUTTON_URL_CALL_TO_BOOK")));
            startActivity(intent);

        } catch (final Exception e) {

            // Report the exception
            FirebaseCrashlytics.getInstance().recordException(e);

            // Get the target view
            ViewGroup view = (ViewGroup) binding.getRoot();
            // The snackbar is attached to the root's parent when that parent is a ViewGroup, and
            // to the root itself otherwise.
            if (view.getParent() instanceof ViewGroup) {
                view = (ViewGroup) view.getParent();
            }

            // Show snackbar
            new CustomSnackBar.Builder(3000)
                    .setTitle(LocalisationHelper.localise("_SCHEDULED_MAINTENANCE_BUTTON_ERROR_CALL_TO_BOOK_FAILED"))
                    .setStyle(CustomSnackBar.Style.INFORMATIONAL)
                    .setDisplay(CustomSnackBar.Display.DISMISSIBLE)
                    .make(view)
                    .show();
        }
    }

    private void onContinueAnywayClick() {

        // Track
        analyticsManager.sendTrackAction(
                "click:continue-anyway",
                "rcbapp:server-error",
                "rcbapp:server-error",
                "click:continue-anyway"
        );

        finish();
    }
}
