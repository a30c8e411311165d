/*
 * Shows search-result drives as markers on an embedded Google map and lets the user pick one to
 * book. The hosting AppointmentDriveResultsActivity pushes each result set through
 * onRequestFinished after this fragment registers itself as its listener in onViewCreated. Each
 * result set resets the selection and redraws the markers. A marker tap finds the matching drive,
 * swaps its marker for a highlighted one and fills the drive box, whose click opens the timeslot
 * list for selectedDrive. The MapView is created in onCreateView and then receives the forwarded
 * fragment lifecycle callbacks.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity;
import com.garmerex.arc.blood.databinding.DriveMapViewBinding;
import com.garmerex.arc.blood.fragment.SponsorBottomDialogFragment;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.DrivesRequestListener;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.view.holder.DriveResultHolder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Fragment that displays a Point of interest using Google Maps for each Drive in a given collection.
 */
@AndroidEntryPoint
public class AppointmentDriveMapResultsFragment extends Hilt_AppointmentDriveMapResultsFragment<DriveMapViewBinding> implements DrivesRequestListener, GoogleMap.OnMarkerClickListener, OnSponsorClick {

	/**
	 * Assigned only inside the getMapAsync callback, so it stays null until the first result set
	 * has been drawn.
	 */
	private GoogleMap googleMap;
	private MapView mapView;
	/**
	 * Deduplicated copy of the last results; marker taps are resolved against this list.
	 */
	private ArrayList<Drive> drives;
	/**
	 * The highlighted marker, or null when nothing is selected or new results have just arrived.
	 */
	private Marker selectedMarker;
	/**
	 * Drive shown in the drive box; both click handlers read it and show an error toast when it is
	 * null.
	 */
	private Drive selectedDrive;

	private final UserManager userManager;
	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;

	/**
	 * The injected managers are passed to each DriveResultHolder built in onMarkerClick.
	 */
	@Inject
	public AppointmentDriveMapResultsFragment(
	  UserManager userManager,
	  AnalyticsManager analyticsManager,
	  APIManager apiManager
	) {
		this.userManager = userManager;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
	}

	@Override
	protected DriveMapViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return DriveMapViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (binding != null) {
			mapView = binding.mapView;
			// The MapView must receive onCreate before use; the saved bundle lets it restore its
			// own state.
			mapView.onCreate(savedInstanceState);
			try {
				// If this fails, the exception is recorded and a toast is shown, but the view is
				// still returned.
				MapsInitializer.initialize(requireContext());
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				Toast.makeText(getContext(), LocalisationHelper.localise("_UNSUPPORTED_GOOGLE_MAP"), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((AppointmentDriveResultsActivity) requireActivity()).setDrivesMapsRequestListener(this);

		if (binding == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentDriveMapResultsFragment");
			return;
		}

		binding.driveHolder.setOnClickListener((v) -> onClickDrive());
	}

	@Override
	public void onRequestFinished(ArrayList<Drive> drives) {
		// Results that arrive after the activity starts finishing, or after the binding is gone,
		// are dropped.
		if (getActivity() == null || getActivity().isFinishing() || binding == null) {
			return;
		}
		this.drives = Drive.getUniqueDrives(drives);
		binding.driveHolder.setVisibility(View.GONE);
		// The old selection is cleared because its marker and drive may not exist in the new
		// results.
		selectedMarker = null;
		selectedDrive = null;

		// This null check is on the incoming argument, while the loop below iterates the
		// deduplicated field.
		if (drives != null) {
			mapView.getMapAsync(googleMap -> {
				this.googleMap = googleMap;
				// Clearing removes every old marker, including a highlighted one, before the
				// redraw.
				googleMap.clear();
				this.googleMap.setOnMarkerClickListener(this);
				ArrayList<LatLng> locations = new ArrayList<>();
				for (Drive drive : this.drives) {
					// When the host hides full drives, a drive with zero or fewer free slots for
					// the searched procedure gets no marker; for example, a drive reporting 0
					// slots is skipped.
					if (getActivity() != null &&
					  ((AppointmentDriveResultsActivity) getActivity()).isHideDrives() &&
					  drive.getSearchedProcedureTypeAvailableSlots() <= 0) {
						continue;
					}

					LatLng coordinates = drive.getSiteCoordinates();
					// Drives without site coordinates stay off the map and out of the zoom bounds.
					if (coordinates != null) {
						MapUtils.addLocationMarker(googleMap, coordinates, false, getContext());
						locations.add(coordinates);
					}
				}

				// The camera moves only if at least one marker was placed, so an empty result
				// leaves it where it was.
				if (!locations.isEmpty()) {
					MapUtils.zoomToLocations(googleMap, locations);
				}
			});
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (binding == null) {
			return false;
		}
		// Tapping the marker that is already highlighted changes nothing, but the tap is still
		// consumed.
		if (!marker.equals(selectedMarker)) {
			selectedDrive = getDriveAtLocation(marker.getPosition());
			if (selectedDrive != null) {
				if (selectedMarker != null) {
					// The previously highlighted marker is replaced by a plain one at the same
					// position, so only one marker looks selected.
					selectedMarker.remove();
					MapUtils.addLocationMarker(googleMap, selectedMarker.getPosition(), false, getContext());
				}
				// The tapped plain marker is redrawn in highlighted style at the drive's own site
				// coordinates.
				marker.remove();
				LatLng coordinates = selectedDrive.getSiteCoordinates();
				if (coordinates != null) {
					selectedMarker = MapUtils.addLocationMarker(googleMap, coordinates, true, getContext());
				}

				// populate map drive box
				DriveResultHolder driveHolder = new DriveResultHolder(userManager, analyticsManager, apiManager, binding.driveHolder);
				// A new holder is bound to the same view on every selection, with this fragment
				// receiving its sponsor clicks.
				driveHolder.setOnSponsorClick(this);
				driveHolder.populate(selectedDrive);
				binding.driveHolder.setVisibility(View.VISIBLE);
			} else {
				// No drive matches the tapped position, so selectedDrive is null and the box is
				// hidden.
				binding.driveHolder.setVisibility(View.GONE);
			}
		}
		// Returning true consumes the tap, so the map skips its default camera move and info
		// window.
		return true;
	}

	/**
	 * Searches linearly for the first drive whose marker coordinates exactly equal the tapped
	 * position, and returns null when none match.
	 */
	private Drive getDriveAtLocation(LatLng coordinates) {
		for (Drive drive : this.drives) {
			if (drive.getMarker() != null
			  && drive.getMarker().getCoordinates() != null &&
			  drive.getMarker().getCoordinates().equals(coordinates)) {
				return drive;
			}
		}
		return null;
	}

	@Override
	public void onRequestFailed(ResponseError error) {
		// Required for interface but no usage
	}

	@Override
	public void onRequestStarted() {
		// Required for interface but no usage
	}

	/**
	 * The MapView needs each fragment lifecycle event forwarded to it; these overrides pass them
	 * straight through.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mapView.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
		mapView.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	private void onClickDrive() {
		if (selectedDrive != null) {
			analyticsManager.sendTrackAction(
			  "click:drive-result",
			  "rcbapp:schedule:drive-results:map",
			  "rcbapp:schedule",
			  "click:drive-result"
			);
			Intent intent = new Intent(getActivity(), AppointmentTimeslotListActivity.class);
			// The timeslot screen receives the drive plus the booking builder, sender and
			// reschedule id read from the host activity.
			intent.putExtra("drive", selectedDrive);
			intent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
			intent.putExtra("sender_activity", ((AppointmentDriveResultsActivity) requireActivity()).getSenderActivity());
			intent.putExtra("appointment_reschedule", ((AppointmentDriveResultsActivity) requireActivity()).getRescheduleAppointmentId());
			startActivity(intent);
		} else {
			Toast.makeText(getContext(), LocalisationHelper.localise("_SCHEDULING_DRIVE_FAILED_TO_RETRIEVE"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSponsorClick() {
		if (selectedDrive != null) {
			analyticsManager.sendTrackAction(
			  "click:sponsor-information",
			  "rcbapp:schedule:drive-results:map",
			  "rcbapp:schedule",
			  "click:sponsor-information"
			);
			SponsorBottomDialogFragment sponsorBottomSheetDialog = new SponsorBottomDialogFragment();
			// Notes are passed to the sheet only when they are non-empty; otherwise it is shown
			// without arguments.
			if (!TextUtils.isEmpty(selectedDrive.getNotes())) {
				Bundle args = new Bundle();
				args.putString("extra_bundle_info", selectedDrive.getNotes());
				sponsorBottomSheetDialog.setArguments(args);
			}
			sponsorBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SponsorBottomDialogFragment");
		} else {
			FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("onSponsorClick called with no selected drive"));
			Toast.makeText(getContext(), LocalisationHelper.localise("_SCHEDULING_DRIVE_FAILED_TO_RETRIEVE"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Page-view analytics are sent only when the fragment becomes visible, not when it is
		// hidden.
		if (menuVisible) {
			analyticsManager.sendTrackState(
			  "rcbapp:schedule:drive-results:map",
			  "rcbapp:schedule:drive-results:map",
			  "rcbapp:schedule:drive-results"
			);
		}
	}

	@Override
	public void onBestMatchFound(Drive bestMatch) {

	}
}
