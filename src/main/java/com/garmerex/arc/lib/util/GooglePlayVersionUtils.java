/*
 * Checks the Play Store for a newer app build and shows or hides an update banner, keeps the last
 * known availability in shared static state, compares dotted version strings, and opens the store
 * listing. showBanner and refreshUpdateAvailability both start an asynchronous AppUpdateManager
 * request and write updateAvailability from its callbacks. getUpdateAvailability therefore returns
 * whatever the most recently completed request stored.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.garmerex.arc.blood.databinding.UpdateAppVersionBinding;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

public class GooglePlayVersionUtils {

    /**
     * Shared by every caller and written from Task callbacks; it holds the int default until the
     * first request completes.
     */
    @UpdateAvailability
    private static int updateAvailability;

    @UpdateAvailability
    public static int getUpdateAvailability() {
        return updateAvailability;
    }

    /**
     * The banner's visibility changes only when the task settles. Success shows it for
     * UPDATE_AVAILABLE and hides it otherwise, and both cancel and failure hide it. Cancellation
     * leaves updateAvailability unchanged, while failure resets it to UNKNOWN.
     */
    public static void showBanner(UpdateAppVersionBinding binding, TrackAction onClickAnalyticsEvent, AnalyticsManager analyticsManager) {

        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(binding.getRoot().getContext());

        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Shows the banner only when an update is available.
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            updateAvailability = appUpdateInfo.updateAvailability();
            if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                binding.getRoot().setVisibility(View.VISIBLE);
                // Tapping the button sends the analytics event before opening the store, so the
                // event is recorded even when leaving the app.
                binding.installBtn.setOnClickListener((View view) -> {
                    onClickAnalyticsEvent.sendEvent(analyticsManager);
                    startGoogleIntent(view.getContext());
                });
                binding.installBtn.setText(LocalisationHelper.localise("_NEW_RELEASE_BANNER_CTA"));
                // OR-ing the flag adds an underline and keeps the button's other paint flags.
                binding.installBtn.setPaintFlags(binding.installBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                binding.getRoot().setVisibility(View.GONE);
            }
        });

        // If the Task was canceled, hide the banner.
        appUpdateInfoTask.addOnCanceledListener(() -> {
            binding.getRoot().setVisibility(View.GONE);
        });

        // If the operation fails, reset the availability and hide the banner.
        appUpdateInfoTask.addOnFailureListener((Exception exception) -> {
                    updateAvailability = UpdateAvailability.UNKNOWN;
                    binding.getRoot().setVisibility(View.GONE);
                }
        );
    }

    /**
     * Updates only the shared value and touches no UI; cancellation has no listener here, so the
     * previous value is kept.
     */
    public static void refreshUpdateAvailability(Context context) {

        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        // Requests the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            updateAvailability = appUpdateInfo.updateAvailability();
        });

        // If the operation fails, reset the availability.
        appUpdateInfoTask.addOnFailureListener((Exception exception) -> {
            updateAvailability = UpdateAvailability.UNKNOWN;
        });
    }

    /**
     * Compares numeric dot-separated parts from left to right, and the first part that differs
     * decides. A missing part counts as 0, so "1.2" against "1.10" is true (2 < 10) and "1.2.0"
     * against "1.2" is false. oldVersion must be non-null, and a non-numeric part throws
     * NumberFormatException.
     */
    public static boolean isVersionNewer(String oldVersion, String newVersion) {

        if ((newVersion == null) || newVersion.isEmpty()) return false;

        int oldVersionDigit, newVersionDigit;
        var oldVersionArray = oldVersion.split("\\.");
        var newVersionArray = newVersion.split("\\.");
        for (int i = 0; i < Math.max(oldVersionArray.length, newVersionArray.length); i++) {
            oldVersionDigit = (i < oldVersionArray.length) ? Integer.parseInt(oldVersionArray[i]) : 0;
            newVersionDigit = (i < newVersionArray.length) ? Integer.parseInt(newVersionArray[i]) : 0;
            if (newVersionDigit > oldVersionDigit) {
                return true;
            } else if (newVersionDigit < oldVersionDigit) {
                return false;
            }
        }
        // Reached when every part is equal, so equal versions are not "newer".
        return false;
    }

    /**
     * Calls google play to install or update the app.
     */
    public static void startGoogleIntent(Context context) {
        // try google play package
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme targets the Play Store listing for this app's own package, and
        // startActivity throws ActivityNotFoundException when no app handles that scheme.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    @VisibleForTesting
    public static void setUpdateAvailabilityForTesting(@UpdateAvailability int availability) {
        updateAvailability = availability;
    }
}
