/*
 * Shows the saved geofences on an embedded Google Map, each as a red circle of its radius with a
 * marker titled by its sponsor code, and decides whether the my-location layer is on. onCreateView
 * takes the MapView from the binding, initialises it and the Maps SDK, and starts a permission
 * check. That check's callbacks either set locationPermissionGranted or ask a
 * GeofencingMapActivity host to request access. onViewCreated then observes the geofence list from
 * a fragment-scoped view model and redraws the map on each update. Each lifecycle override
 * forwards to the MapView, as the Maps SDK requires for a MapView hosted outside a MapFragment.
 */
package com.garmerex.arc.blood.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garmerex.arc.blood.GeofencingMapActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.GeofenceMapViewBinding;
import com.garmerex.arc.lib.db.GeofenceModelViewModel;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class GeofencingMapFragment extends ViewBindingFragment<GeofenceMapViewBinding> implements PermissionHelper.PermissionAskListener {

  private MapView mapView;
  /**
   * Read each time the map callback runs. A grant that arrives later only takes effect on the next
   * geofence list update.
   */
  private boolean locationPermissionGranted = false;

  @Override
  protected GeofenceMapViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      boolean attachToParent) {
    return GeofenceMapViewBinding.inflate(inflater, container, attachToParent);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Returns null when the binding fails to inflate, so mapView is never assigned and the
    // lifecycle forwards below skip it.
    View returnView = super.onCreateView(inflater, container, savedInstanceState);
    if (binding == null) {
      Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
      FirebaseCrashlytics.getInstance().log("Binding is null for GeofencingMapFragment");
      return null;
    } else {
      mapView = binding.mapView;
      // The MapView needs its own onCreate with the saved bundle before any of the other forwarded
      // lifecycle calls.
      mapView.onCreate(savedInstanceState);
      try {
        // A failure here is reported and shown but not rethrown, so the fragment still returns its
        // view and the later map calls still run.
        MapsInitializer.initialize(requireContext());
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        Toast.makeText(getContext(), LocalisationHelper.localise("_UNSUPPORTED_GOOGLE_MAP"), Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }

      PermissionHelper.checkPermission(getContext(),
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, this);

      return returnView;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Scoped to this fragment, so the view model and its list survive configuration changes but
    // are not shared with the host activity.
    GeofenceModelViewModel geofenceModelViewModel = new ViewModelProvider(this).get(GeofenceModelViewModel.class);
    geofenceModelViewModel.getChildRecordList().observe(getViewLifecycleOwner(), geofenceModels -> {
      // A null list leaves the map untouched. An empty list still clears the map and skips the
      // zoom.
      if (geofenceModels != null) {
        mapView.getMapAsync(googleMap -> {
          if (locationPermissionGranted) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
          } else {
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
          }
          // Returning false keeps the map's default behaviour of moving the camera to the user's
          // location, after the provider check has run.
          googleMap.setOnMyLocationButtonClickListener(() -> {
            checkLocationState();
            return false;
          });

          // Clearing first removes the previous update's circles and markers, so each emission
          // redraws the full set. For example, going from three geofences to two leaves exactly
          // two circles and two markers.
          googleMap.clear();
          ArrayList<LatLng> locations = new ArrayList<>();
          for (GeofenceModel geofenceModel : geofenceModels) {
            CircleOptions circleOptions = new CircleOptions();
            LatLng latLng = new LatLng(geofenceModel.getGeometry().getLat(), geofenceModel.getGeometry().getLng());
            locations.add(latLng);
            circleOptions.center(latLng);
            circleOptions.radius(geofenceModel.getGeometry().getRadius());
            circleOptions.fillColor(ContextCompat.getColor(requireContext(), R.color.arc_red_transparent));
            circleOptions.strokeColor(ContextCompat.getColor(requireContext(), R.color.dark_red));
            circleOptions.strokeWidth(2f);
            googleMap.addCircle(circleOptions);
            Marker marker =
                MapUtils.addLocationMarker(googleMap, latLng, false, getContext());
            marker.setTitle(geofenceModel.getSponsorCode());
          }
          // Skipped for an empty list, so the camera stays where it was.
          if (!locations.isEmpty()) {
            MapUtils.zoomToLocations(googleMap, locations);
          }
        });
      }
    });
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mapView != null) mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mapView != null) mapView.onStop();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (mapView != null) mapView.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mapView != null) mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mapView != null) mapView.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mapView != null) mapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (mapView != null) mapView.onLowMemory();
  }

  @Override
  public void onPermissionAsk() {
    requestLocationPermission();
  }

  @Override
  public void onPermissionPreviouslyDenied() {
    requestLocationPermission();
  }

  /**
   * With don't-ask-again the request is not repeated. The flag takes whatever the system currently
   * reports, which can still be granted.
   */
  @Override
  public void onPermissionDoNoAskAgain() {
    locationPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void onPermissionGranted() {
    locationPermissionGranted = true;
  }

  /**
   * Only a GeofencingMapActivity host can request the permission. Under any other host the request
   * is skipped and the flag stays false.
   */
  private void requestLocationPermission() {
    FragmentActivity fragmentActivity = requireActivity();
    if (requireActivity() instanceof GeofencingMapActivity) {
      ((GeofencingMapActivity) fragmentActivity).requestLocationPermission();
    }
  }

  /**
   * Lets the host report a grant obtained after the initial check. It only sets the flag, so the
   * map reflects the grant on the next list update.
   */
  public void onLocationPermissionGranted() {
    locationPermissionGranted = true;
  }

  /**
   * Check if user has network or gps provider enabled. If user hasn't enabled providers
   * we gonna show them alert dialog so that we can take them to location settings
   */
  private void checkLocationState() {
    // A null LocationManager leaves both flags false. That is treated the same as both providers
    // being off, so the dialog is shown.
    boolean gpsEnabled = false;
    boolean networkEnabled = false;

    LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

    if (locationManager != null) {
      gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    if (!gpsEnabled && !networkEnabled) {
      new AlertDialog.Builder(requireContext())
          .setTitle(LocalisationHelper.localise("_DIALOG_LOCATION_TITLE"))
          .setMessage(LocalisationHelper.localise("_DIALOG_GEOFENCING_MESSAGE_LOCATION"))
          .setPositiveButton(LocalisationHelper.localise("_DIALOG_GEOFENCING_POSITIVE_CLICK"),
              (paramDialogInterface, paramInt) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
          .setNegativeButton(LocalisationHelper.localise("_DIALOG_GEOFENCING_NEGATIVE_CLICK"), null)
          .show();
    }
  }
}
