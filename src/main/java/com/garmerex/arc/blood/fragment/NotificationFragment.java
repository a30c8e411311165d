package com.garmerex.arc.blood.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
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
import com.garmerex.arc.blood.databinding.NotificationViewBinding;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Onboarding step after GeoFencingFragment that asks for the notification permission and then
 * lets the user finish through the done button.
 */
public class NotificationFragment extends ViewBindingFragment<NotificationViewBinding> {

    /**
     * Registered as a field initialiser so the launcher exists before the fragment is started.
     */
    private final ActivityResultLauncher<String> requestNotificationLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(), isGranted -> {
            // A grant turns the button into a link to the app's notification settings; the done
            // button is shown whatever the answer.
            if (binding == null) {
                // With no binding there is no view to update, so the answer is dropped.
                return;
            }
            if (isGranted) {
                setReviewPermission();
            }
            binding.done.setVisibility(View.VISIBLE);
        });

    /**
     * Returning from the system settings reveals the done button whatever the user changed there.
     */
    private final ActivityResultLauncher<Intent> requestForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result -> {
            if (binding != null) {
                binding.done.setVisibility(View.VISIBLE);
            }
        });

    @Override
    protected NotificationViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container,
                                                     boolean attachToParent) {
        return NotificationViewBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding == null) {
            // Without a binding nothing on the screen can be wired, so the user only sees the
            // error toast.
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for NotificationFragment");
            return;
        }

        binding.notificationView.setTitleText(LocalisationHelper.localise("_NOTIFICATION_PERMISSION_TITLE"));
        binding.notificationView.setFirstBodyText(LocalisationHelper.localise("_NOTIFICATION_PERMISSION_BODY"));
        binding.done.setText(LocalisationHelper.localise("_NOTIFICATION_BUTTON_CONTINUE"));
        // This assumes the host is PermissionActivity. Any other host throws ClassCastException on
        // the tap.
        binding.done.setOnClickListener(v -> ((PermissionActivity) requireActivity()).nextFragment());

        // Before API 33 notifications need no runtime permission, so they can only be reviewed in
        // the system settings.
        if (Build.VERSION.SDK_INT < 33) {
            setReviewPermission();
            return;
        }

        // Both "not asked yet" and "denied before" can still show the system prompt. A grant or
        // "don't ask again" can only be changed in the settings, so those cases offer the settings
        // link instead.
        PermissionHelper.checkPermission(getContext(), new String[]{Manifest.permission.POST_NOTIFICATIONS},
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
    }

    /**
     * Opens this app's notification settings; a failure to launch is recorded and reported with a
     * toast instead of crashing.
     */
    private void startNotificationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            // Launching through requestForResult is what makes the done button appear on return.
            requestForResult.launch(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This reads binding without a check, so it may run only while the binding is set.
     */
    private void setReviewPermission() {
        binding.reviewPermission.setText(LocalisationHelper.localise("_GEOFENCING_BUTTON_REVIEW_PERMISSION"));
        binding.reviewPermission.setOnClickListener(v -> startNotificationSettings());
    }

    /**
     * This reads binding without a check, so it may run only while the binding is set.
     */
    private void setEnablePermission() {
        binding.reviewPermission.setText(LocalisationHelper.localise("_GEOFENCING_BUTTON_ENABLE_PERMISSION"));
        // POST_NOTIFICATIONS exists only from API 33, which is why onViewCreated returns before
        // this below that level.
        binding.reviewPermission.setOnClickListener(v -> requestNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS));
    }
}
