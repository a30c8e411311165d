/*
 * Takes the user through granting fine location access for geofencing, then moves the host
 * PermissionActivity on. When the view is created, PermissionHelper reports the current permission
 * state. Based on that, the reviewPermission button either launches the system permission request
 * or opens this app's settings page. When either launcher returns, the help text is cleared and
 * the next button is shown, whatever the outcome. The next button advances the host activity and
 * records in shared preferences that the permission view no longer needs showing.
 */
package com.garmerex.arc.blood.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.PermissionActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.GeofencingViewBinding;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GeoFencingFragment extends ViewBindingFragment<GeofencingViewBinding> {

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * AndroidX requires for registerForActivityResult. A grant switches the button to the settings
     * mode. A denial leaves the request mode in place but still reveals the next button, so the
     * flow can go on without the permission.
     */
    private final ActivityResultLauncher<String> requestLocationLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                setReviewPermission();
            }
            if (binding == null) {
                Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
                FirebaseCrashlytics.getInstance().log("Binding is null for GeoFencingFragment");
            } else {
                binding.geofencingView.setHelpBodyText("");
                binding.next.setVisibility(View.VISIBLE);
            }
        });

    /**
     * Fires when the user comes back from the app settings screen. The activity result is ignored
     * and the permission state is not read again here.
     */
    private final ActivityResultLauncher<Intent> requestForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result -> {
            if (binding == null) {
                Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            } else {
                binding.geofencingView.setHelpBodyText("");
                binding.next.setVisibility(View.VISIBLE);
            }
        });

    @Override
    protected GeofencingViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container,
                                                   boolean attachToParent) {
        return GeofencingViewBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Asking and a previous denial both lead to the in-app request. A permanent denial or an
        // existing grant can only be changed from system settings, so those two share the review
        // mode.
        String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
        PermissionHelper.checkPermission(getContext(), new String[]{locationPermission},
                new PermissionHelper.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        setEnablePermission();
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        setEnablePermission();
                    }

                    @Override
                    public void onPermissionDoNoAskAgain() {
                        setReviewPermission();
                    }

                    @Override
                    public void onPermissionGranted() {
                        setReviewPermission();
                    }

                });
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
        } else {
            // This is the help text that both launcher callbacks later blank out.
            binding.geofencingView.setHelpBodyText(LocalisationHelper.localise("_ANDROID_Q_LOCATION_PERMISSION"));
            binding.next.setOnClickListener(v -> onNextClicked());
        }

    }

    private void startPhoneSettings() {
        try {
            // The package: URI built from this app's package name makes the intent open this app's
            // details page. If launching fails, the exception is recorded in Crashlytics and a
            // short toast is shown.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requestForResult.launch(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getContext(), "Sorry... We could not open location settings", Toast.LENGTH_SHORT).show();
        }
    }

    private void setReviewPermission() {
        binding.reviewPermission.setText(LocalisationHelper.localise("_GEOFENCING_BUTTON_REVIEW_PERMISSION"));
        binding.reviewPermission.setOnClickListener(v -> startPhoneSettings());
    }

    private void setEnablePermission() {
        binding.reviewPermission.setText(LocalisationHelper.localise("_GEOFENCING_BUTTON_ENABLE_PERMISSION"));
        binding.reviewPermission.setOnClickListener(v -> requestLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * The host activity is cast without a check, so this fragment must only be shown inside a
     * PermissionActivity. Writing show_permission_view as false in the blood_app preferences,
     * applied asynchronously, marks this step as done.
     */
    private void onNextClicked() {
        ((PermissionActivity) requireActivity()).nextFragment();

        requireContext()
            .getSharedPreferences("blood_app", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("show_permission_view", false)
            .apply();
    }
}
