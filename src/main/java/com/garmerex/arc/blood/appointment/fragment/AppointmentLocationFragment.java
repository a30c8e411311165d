/*
 * Runs the location step of the appointment wizard. The user can search near the device's current
 * position, near the postal code on their profile, or near another place chosen on a search
 * screen. Each route ends with an Address: from reverse geocoding a device fix, from forward
 * geocoding the postal code, or as returned by the search screen. That Address becomes a Circle
 * search area and an Address_v4 location on the shared AppointmentBuilder model. searchDrives then
 * passes the model to the drive results screen or moves the wizard to its next page, and a builder
 * sent back from the results screen replaces the activity's model. geocodeDisposable is the only
 * mutable state, kept so a background geocode can be dropped when the view is destroyed.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.ChangeLocationActivity;
import com.garmerex.arc.blood.databinding.AppointmentLocationViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.location.SearchLocationActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.LocationExtensions;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.geocoding.GeocodingErrorManager;
import com.garmerex.arc.model.models.Appointment.AppointmentBuilder;
import com.garmerex.arc.model.models.User;
import com.garmerex.geojson.Circle;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The model type is AppointmentBuilder. This step writes to it directly through setBounds,
 * setLocation and setSponsor instead of collecting values in populateModel.
 */
public class AppointmentLocationFragment extends WizardFragment<AppointmentBuilder, AppointmentLocationViewBinding> {

    /**
     * Held so the geocode started in onHomeClick or handleCurrentLocationFound can be disposed in
     * onDestroyView. Only the latest subscription is kept, so a second tap replaces the reference
     * without disposing the first.
     */
    private Disposable geocodeDisposable;
    /**
     * Injected through the constructor. It is read to decide whether the home option is shown and,
     * in onHomeClick, to find the postal code to geocode.
     */
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;

    /**
     * The fragment takes its dependencies as constructor arguments, so it has to be created by the
     * matching factory or a fragment factory, not by the no-argument framework path.
     */
    @Inject
    public AppointmentLocationFragment(UserManager userManager, AnalyticsManager analyticsManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected AppointmentLocationViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return AppointmentLocationViewBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * Location result after attempting find a location
     */
    private final ActivityResultLauncher<Intent> locationRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a RESULT_OK result whose intent carries extras is used. Cancelling the
                // search screen leaves the model unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null &&
                        result.getData().getExtras() != null) {
                    // The search screen returns a platform Address under the
                    // "result_monitored_location" key. A null value there is ignored.
                    Address currentAddress = (Address) result.getData().getExtras().get("result_monitored_location");

                    if (currentAddress != null) {
                        // Radius precedence: the default SEARCH_DISTANCE, replaced by
                        // DEEPLINK_SEARCH_DISTANCE for a deep-link launch, both replaced by the
                        // radius of any Circle already on the model. For example, a model that
                        // already holds a Circle of radius r keeps r even on a deep link.
                        double searchRadius = Constants.SEARCH_DISTANCE;
                        boolean fromDeeplink = requireActivity().getIntent().getBooleanExtra("from_deep_link", false);
                        if (fromDeeplink) searchRadius = Constants.DEEPLINK_SEARCH_DISTANCE;
                        // Assumes any bounds already on the model are a Circle. A different shape
                        // type would fail the cast.
                        if (getModel() != null && getModel().getBounds() != null)
                            searchRadius = ((Circle) getModel().getBounds()).getRadius();

                        // Circle takes longitude before latitude, the reverse of the usual
                        // latitude, longitude order.
                        Circle bounds = new Circle(currentAddress.getLongitude(), currentAddress.getLatitude(), searchRadius);
                        getModel().setBounds(bounds);
                        Address_v4 appointmentAddress = new Address_v4(currentAddress);
                        getModel().setLocation(appointmentAddress);
                        searchDrives();
                    }
                }
            });

    /**
     * Form result after attempting to find a drive.
     * Save the appointment builder for within {@link WizardActivity}
     */
    private final ActivityResultLauncher<Intent> appointmentRequestLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The result code is not checked. Any returned intent with extras replaces the
                // activity's builder with the "model" extra, which may be null if that extra is
                // absent.
                if (result.getData() != null && result.getData().getExtras() != null) {
                    AppointmentBuilder appointmentBuilder = (AppointmentBuilder) result.getData().getSerializableExtra("model");
                    ((AppointmentWizardActivity) requireActivity()).setModel(appointmentBuilder);
                }
            });

    /**
     * When permission is granted, this re-enters onCurrentClick so the internet and permission
     * checks run again. A denial does nothing further.
     */
    private final ActivityResultLauncher<String> locationPermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) onCurrentClick();
            }
    );

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null binding shows a generic localised error, logs a breadcrumb to Crashlytics and
        // leaves all click listeners unset.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentLocationFragment");
        } else {
            // The home option is hidden when the user is signed out, has no address, or has an
            // empty postal code. For example, a signed-in user with postal code "" sees no home
            // row, while "12345" shows it with KEY mapped to "12345".
            if (!userManager.isAuthenticated() || (
                            userManager.isAuthenticated() && userManager.getUser().getAddress() == null) ||
                            (userManager.getUser().getAddress() != null && TextUtils.isEmpty(userManager.getUser().getAddress().getPostalCode())
                    )
            ) {
                // Hiding the row here means onHomeClick is normally reached only with a non-empty
                // postal code.
                binding.appointmentLocationHome.setVisibility(View.GONE);

            } else {
                binding.appointmentLocationHome.setBodyText(
                        LocalisationHelper.localise("_SCHEDULING_DRIVE_ZIPCODE",
                        new Mapping("KEY", userManager.getUser().getAddress().getPostalCode()))
                );
            }

            // A deep-link launch sets the wizard progress bar to 55, the same value
            // setMenuVisibility sets when the page becomes visible.
            if (requireActivity().getIntent().getBooleanExtra("from_deep_link", false)) {
                ((AppointmentWizardActivity) requireActivity()).setProgressBarProgress(55);
            }


            binding.appointmentLocationNear.setOnClickListener(v -> onCurrentClick());
            binding.appointmentLocationAnother.setOnClickListener(v -> onAnotherClick());
            binding.appointmentLocationHome.setOnClickListener(v -> onHomeClick());
            binding.cancelAction.setOnClickListener(v -> onCancelClick());
        }
    }

    @Override
    public void sendAnalyticsEvent() {
        super.sendAnalyticsEvent();
        StatsManager.getInstance().sendPage("Drive Location");
    }

    @Override
    public AppointmentBuilder populateModel(AppointmentBuilder model) {
        // Returns the model unchanged, because the click handlers already wrote bounds and
        // location into it before leaving this step.
        return model;
    }

    @Override
    public void populateView(AppointmentBuilder model) {
        // Only the underlined cancel text is set from the model callback. The other rows are
        // configured in onViewCreated.
        binding.cancelAction.setText(
                StringUtils.getUnderlinedText(
                        LocalisationHelper.localise("_SCHEDULING_LOCATION_CANCEL_SUBTEXT")
                )
        );
    }

    /**
     * Entry point for the "near current location" option. It continues only when the activity is
     * an InternetAwareBaseActivity and showNoInternetModalIfNecessary returns true, and only
     * coarse location permission is requested.
     */
    private void onCurrentClick() {
        //check if you have no internet (don't proceed if there's no internet)
        if (getActivity() instanceof InternetAwareBaseActivity) {
            if (((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                PermissionHelper.checkPermission(getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionHelper.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        // The first ask and the ask after an earlier denial both use the same
                        // launcher, so either path returns through locationPermissionsLauncher.
                        locationPermissionsLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        locationPermissionsLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    @Override
                    public void onPermissionDoNoAskAgain() {
                        // A null context skips the settings dialog and falls through to
                        // findCurrentLocation, which has its own null-activity check.
                        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            showLocationSettingDialog();
                        } else {
                            findCurrentLocation();
                        }
                    }

                    @Override
                    public void onPermissionGranted() {
                        findCurrentLocation();
                    }
                });
            }
        }
    }

    private void showLocationSettingDialog() {
        // Offers to open this app's details page in system settings, where a permanently denied
        // permission can be turned back on.
        new AlertDialog.Builder(requireContext())
                .setTitle(LocalisationHelper.localise("_DIALOG_LOCATION_TITLE"))
                .setMessage(LocalisationHelper.localise("_DIALOG_LOCATION_MESSAGE"))
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_LOCATION_POSITIVE_CLICK"), (dialogInterface, i) -> {
                    try {
                        // The "package" URI built from the app's own package name selects this
                        // app's details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        // If no activity can handle the settings intent, the error is recorded and
                        // a short toast is shown instead of crashing.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(getContext(), LocalisationHelper.localise("_LOCATION_SETTINGS_ERROR"), Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    private void showLocationServiceDialog() {
        // Unlike showLocationSettingDialog, this opens the device-wide location source settings
        // and has a negative button that simply closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(LocalisationHelper.localise("_DIALOG_LOCATION_TITLE"))
                .setMessage(LocalisationHelper.localise("_DIALOG_SCHEDULING_LOCATION_MESSAGE"))
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_SCHEDULING_LOCATION_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(getContext(), LocalisationHelper.localise("_LOCATION_SETTINGS_ERROR"), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_SCHEDULING_LOCATION_NEGATIVE_CLICK"), null)
                .show();
    }

    /**
     * Logs the click to both analytics systems, shows a progress dialog, then resolves a device
     * location and hands it to handleCurrentLocationFound.
     */
    private void findCurrentLocation() {
        StatsManager.getInstance().registerEvent("Scheduling (location)",
                "Scheduling (location) > Near current location","Scheduling (location) > Near current location");
        analyticsManager.sendTrackAction("click:near-current-location",
                "rcbapp:profile:schedule:location", "rcbapp:schedule",
                "click:near-current-location");

        if (getActivity() != null) {
            // Searching for location...
            ProgressDialogFragment progress = new ProgressDialogFragment(LocalisationHelper.localise("_SCHEDULING_LOCATION_ACTIVITYINDICATOR_LOCATING_TITLE"));
            progress.show(getActivity().getSupportFragmentManager(), "search_location_dialog");

            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

            // Either fine or coarse permission is enough to read a location. The service dialog is
            // shown only when both are missing.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationServiceDialog();
            } else {
                // The cached last location is tried first because it is cheap. A null result means
                // no fix is cached.
                fusedLocationClient.getLastLocation().addOnSuccessListener(lastLocation -> {
                    if (lastLocation == null) { //no last location available, request one immediately
                        // Falls back to a single fresh fix at balanced power accuracy. A null fix
                        // or a failure from either call ends in
                        // handleCurrentLocationRequestFailed.
                        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, new CancellationTokenSource().getToken())
                                .addOnSuccessListener(requestedLocation -> {
                                    if (requestedLocation == null) {
                                        handleCurrentLocationRequestFailed(progress);
                                    } else {
                                        handleCurrentLocationFound(requestedLocation, progress);
                                    }
                                })
                                .addOnFailureListener(e -> handleCurrentLocationRequestFailed(progress));
                    } else {
                        handleCurrentLocationFound(lastLocation, progress);
                    }
                }).addOnFailureListener(e -> handleCurrentLocationRequestFailed(progress));
            }
        }
    }

    private void handleCurrentLocationFound(Location location, ProgressDialogFragment progress) {
        // Location callbacks are not cancelled with the view, so a result that arrives after
        // detach is dropped here.
        if (getActivity() == null) return;
        LatLng currentLatLng = LocationExtensions.getLatLng(location);
        // API 33+ uses the asynchronous Geocoder callback. Older versions run the blocking
        // overload through RxTask, away from the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // Requests at most one reverse-geocoded address for the fix.
            geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 1, 
                    new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull List<Address> addresses) {
                    // On success, successfulLocationRetrieveAttempt stores the address and
                    // launches the drive search. On an empty list, the geocoding error is reported
                    // and the failure path is taken. The dialog is dismissed in both cases.
                    if (!successfulLocationRetrieveAttempt(addresses)) {
                        GeocodingErrorManager.handleReverseGeocodingError(currentLatLng);
                        unsuccessfulLocationRetrieveAttempt(progress);
                    }
                    DialogFragmentHelper.dismissDialog(progress);
                }

                @Override
                public void onError(@Nullable String errorMessage) {
                    GeocodingErrorManager.handleReverseGeocodingError(currentLatLng);
                    unsuccessfulLocationRetrieveAttempt(progress);
                }
                    });
        } else {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // The blocking getFromLocation runs inside RxTask. The returned Disposable is stored
            // so onDestroyView can drop a result that is still pending.
            geocodeDisposable = RxTask.create(() -> geocoder.getFromLocation(
                            currentLatLng.latitude,
                            currentLatLng.longitude, 1))
                .listen(new RxTask.Listener<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> addresses) {
                        if (!successfulLocationRetrieveAttempt(addresses)) {
                            GeocodingErrorManager.handleReverseGeocodingError(currentLatLng);
                            unsuccessfulLocationRetrieveAttempt(progress);
                        }
                        DialogFragmentHelper.dismissDialog(progress);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        GeocodingErrorManager.handleReverseGeocodingError(currentLatLng);
                        unsuccessfulLocationRetrieveAttempt(progress);
                    }
                });
        }
    }

    /**
     * Dismisses the progress dialog and shows a toast that the current location is unavailable.
     * The toast is posted to the UI thread because this can be reached from location task
     * callbacks.
     */
    private void handleCurrentLocationRequestFailed(ProgressDialogFragment progress) {
        DialogFragmentHelper.dismissDialog(progress);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() ->
            {
                Toast.makeText(getContext(), LocalisationHelper.localise("_LOCATION_CURRENT_UNAVAILABLE_ERROR"),
                        Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Entry point for the "near your home" option. It forward geocodes the profile postal code and
     * shares the same success and failure helpers as the current-location path.
     */
    private void onHomeClick() {
        StatsManager.getInstance().registerEvent("Scheduling (location)",
                "Scheduling (location) > Near your home","Scheduling (location) > Near your home");
        analyticsManager.sendTrackAction("click:near-profile-zip",
                "rcbapp:profile:schedule:location", "rcbapp:schedule",
                "click:near-profile-zip");
        if (getActivity() != null) {
            // Searching for location...
            ProgressDialogFragment progress = new ProgressDialogFragment(LocalisationHelper.localise("_SCHEDULING_LOCATION_ACTIVITYINDICATOR_LOCATING_TITLE"));
            progress.show(getActivity().getSupportFragmentManager(), "appointment_dialog");

            User user = userManager.getUser();
            // A missing user, address or postal code goes straight to the failure path. An empty
            // postal code passes this check, but the home row is hidden in that case.
            if (user != null && user.getAddress() != null && user.getAddress().getPostalCode() != null) {
                // Appends a country suffix to narrow the search, so "12345" becomes "12345, US".
                // Up to 10 matches are requested, and only the first is used.
                String zipcode = user.getAddress().getPostalCode() + ", US";
                Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());

                geocodeDisposable = RxTask.create(() -> geocoder.getFromLocationName(zipcode, 10))
                    .listen(new RxTask.Listener<List<Address>>() {
                        @Override
                        public void onSuccess(List<Address> addresses) {
                            // The dialog is dismissed before the model is updated, so it is
                            // already closed when searchDrives starts the next screen.
                            DialogFragmentHelper.dismissDialog(progress);
                            if (!successfulLocationRetrieveAttempt(addresses)) {
                                // An empty or null list is sent to this listener's own onFailure,
                                // so "no match" and a thrown geocoder error are reported the same
                                // way.
                                onFailure(new Exception("No valid locations found"));
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Only report the error while the activity is still available and not finishing
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                GeocodingErrorManager.handleGeocodingError(zipcode);
                                unsuccessfulLocationRetrieveAttempt(progress);
                            }
                        }
                    });

            } else {
                unsuccessfulLocationRetrieveAttempt(progress);
            }
        }
    }

    /**
     * Entry point for the "another location" option. It uses the same internet gate as
     * onCurrentClick, then opens the search screen, whose result arrives in
     * locationRequestLauncher.
     */
    private void onAnotherClick() {
        if (getActivity() instanceof InternetAwareBaseActivity) {
            if (((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                StatsManager.getInstance().registerEvent("Scheduling (location)",
                        "Scheduling (location) > Another location","Scheduling (location) > Another location");
                analyticsManager.sendTrackAction("click:another-location",
                        "rcbapp:profile:schedule:location", "rcbapp:schedule",
                        "click:another-location");
                Intent searchIntent = new Intent(getActivity(), SearchLocationActivity.class);
                locationRequestLauncher.launch(searchIntent);
            }
        }
    }

    /**
     * Go to the drive results screen to select a new drive to schedule
     */

    private void searchDrives() {
        // Any sponsor on the builder is cleared before a new location search, so the results are
        // not limited to a previously chosen sponsor.
        getModel().setSponsor(null);
        // Inside the appointment wizard, the builder, sender activity and reschedule ID go to the
        // results screen, and its answer comes back through appointmentRequestLauncher. Any other
        // host must be a WizardActivity, or the cast in the else branch throws.
        if (getActivity() instanceof AppointmentWizardActivity) {
            Intent intent = new Intent(getContext(), AppointmentDriveResultsActivity.class);
            intent.putExtra("appointment_builder", getModel());
            intent.putExtra("sender_activity", ((AppointmentWizardActivity) getActivity()).getSenderActivity());
            intent.putExtra("appointment_reschedule", ((AppointmentWizardActivity) getActivity()).getRescheduleAppointmentID());
            appointmentRequestLauncher.launch(intent);
        } else {
            ((WizardActivity) requireActivity()).nextPage();
        }
    }

    /**
     * In a ChangeLocationActivity, cancel acts as back. In an AppointmentWizardActivity, it asks
     * for confirmation first. Any other host ignores the tap.
     */
    private void onCancelClick() {
        if (getActivity() instanceof ChangeLocationActivity) {
            getActivity().onBackPressed();
        } else if (getActivity() instanceof AppointmentWizardActivity) {
            ((AppointmentWizardActivity) getActivity()).showCancelDialog();
        }
    }

    /**
     * Used as the signal that this page became visible in the wizard. Each time, it sends the
     * tracking state and sets the progress bar to 55.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            analyticsManager.sendTrackState("rcbapp:schedule:location",
                    "rcbapp:schedule:location", "rcbapp:schedule");

            if (getActivity() instanceof AppointmentWizardActivity) {
                ((AppointmentWizardActivity) getActivity()).setProgressBarProgress(55);
            }
        }
    }

    private void unsuccessfulLocationRetrieveAttempt(ProgressDialogFragment progress) {
        // Nothing is shown once the activity is gone or finishing. Otherwise the progress dialog
        // is dismissed and the toast is posted to the UI thread, because callers include geocoder
        // and RxTask callbacks.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogFragmentHelper.dismissDialog(progress);
            getActivity().runOnUiThread(() ->
            {
                if ((getActivity() instanceof InternetAwareBaseActivity)) {
                    // The home-unavailable toast appears only when showNoInternetModalIfNecessary
                    // returns true. This message is shared by the current-location and home paths.
                    if (((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary()) {
                        Toast.makeText(getContext(), LocalisationHelper.localise("_LOCATION_HOME_UNAVAILABLE_ERROR"),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * @return true if the retrieve location attempt was successful
     */
    private boolean successfulLocationRetrieveAttempt(List<Address> addresses) {
        // On success this has side effects: it writes bounds and location to the model and starts
        // searchDrives. Callers must not repeat those steps.
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);

            // Uses the same radius precedence as locationRequestLauncher: default, then deep-link
            // distance, then any existing Circle radius.
            double searchRadius = Constants.SEARCH_DISTANCE;
            boolean fromDeeplink = requireActivity().getIntent().getBooleanExtra("from_deep_link", false);
            if (fromDeeplink) searchRadius = Constants.DEEPLINK_SEARCH_DISTANCE;
            if (getModel() != null && getModel().getBounds() != null)
                searchRadius = ((Circle) getModel().getBounds()).getRadius();

            // Circle again takes longitude first, built from the first geocoded address only.
            Circle bounds = new Circle(address.getLongitude(), address.getLatitude(), searchRadius);
            getModel().setBounds(bounds);
            Address_v4 appointmentAddress = new Address_v4(address);
            getModel().setLocation(appointmentAddress);
            searchDrives();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending RxTask geocode from delivering into a destroyed view. Location
        // and Geocoder callbacks are not cancelled, which is why they check getActivity().
        if (geocodeDisposable != null && !geocodeDisposable.isDisposed()) {
            geocodeDisposable.dispose();
        }
    }
}
