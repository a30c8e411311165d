/*
 * Wizard page that asks for fine location permission during signup. populateView reads the current
 * permission state through PermissionHelper and sets the single button to either request the
 * permission or continue. A request goes through locationPermissionLauncher, whose callback
 * advances the wizard when access is granted, or switches the button to continue once the system
 * will no longer show a rationale. Analytics record button taps and each time the page becomes
 * visible.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.garmerex.arc.blood.databinding.SignupGeofencingViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class SignupGeoFencingFragment extends WizardFragment<User, SignupGeofencingViewBinding>
{
    private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    private final AnalyticsManager analyticsManager;

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; launching it later from a click is allowed.
     */
    private final ActivityResultLauncher<String> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted ->
            {
                if (isGranted)
                {
                    ((WizardActivity) requireActivity()).nextPage();
                }
                else
                {
                    // After a denial for which a rationale can still be shown, the button stays on
                    // "enable" so the user can ask again; otherwise it becomes "continue" so the
                    // user is not stuck.
                    if (!shouldShowRequestPermissionRationale(LOCATION_PERMISSION))
                    {
                        setContinueButton();
                    }
                }
            }
    );

    @Inject
    public SignupGeoFencingFragment(AnalyticsManager analyticsManager)
    {
        this.analyticsManager = analyticsManager;
    }

    @SuppressWarnings("nullness")
    @Override
    protected SignupGeofencingViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent)
    {
        return SignupGeofencingViewBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding the help text cannot be set, so a localised failure toast is shown and
        // the case is logged instead.
        if (binding == null)
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupGeoFencingFragment");
            return;
        }
        binding.geofencingView.setHelpBodyText(LocalisationHelper.localise("_ANDROID_Q_LOCATION_PERMISSION"));
    }

    @Override
    public void populateView(User model)
    {
        PermissionHelper.checkPermission(getContext(),
                new String[] {LOCATION_PERMISSION},
                new PermissionHelper.PermissionAskListener()
                {
                    @Override
                    public void onPermissionAsk()
                    {
                        setEnablePermission();
                    }

                    @Override
                    public void onPermissionPreviouslyDenied()
                    {
                        setEnablePermission();
                    }

                    @Override
                    public void onPermissionDoNoAskAgain()
                    {
                        setContinueButton();
                    }

                    @Override
                    public void onPermissionGranted()
                    {
                        setContinueButton();
                    }
                });
    }

    /**
     * Continue advances without requiring the permission, so signup can go on without location
     * access.
     */
    private void setContinueButton()
    {
        binding.continueButton.setText(LocalisationHelper.localise("_NOTIFICATION_BUTTON_CONTINUE"));
        binding.continueButton.setOnClickListener(v ->
        {
            analyticsManager.sendTrackAction("button:continue-location-permissions", "rcbapp:signup:location-permissions", "rcbapp:signup", "button:continue-location-permissions");
            ((WizardActivity) requireActivity()).nextPage();
        });
    }

    /**
     * Tapping launches the system prompt, and the outcome returns to the launcher callback.
     */
    private void setEnablePermission()
    {
        binding.continueButton.setText(LocalisationHelper.localise("_GEOFENCING_BUTTON_ENABLE_PERMISSION"));
        binding.continueButton.setOnClickListener(v ->
        {
            analyticsManager.sendTrackAction("button:enable-location-permissions", "rcbapp:signup:location-permissions", "rcbapp:signup", "button:enable-location-permissions");
            locationPermissionLauncher.launch(LOCATION_PERMISSION);
        });
    }

    @Override
    public void setMenuVisibility(boolean visible)
    {
        super.setMenuVisibility(visible);
        if (visible)
        {
            // Tracks a page view every time this page becomes visible.
            analyticsManager.sendTrackState("rcbapp:signup:location-permissions", "rcbapp:signup:location-permissions", "rcbapp:signup");
        }
    }

    @Override
    public User populateModel(User model)
    {
        // The model passes through unchanged; this page stores nothing in it.
        return model;
    }
}
