/*
 * Shows the bookable timeslots for the drive held by the hosting AppointmentTimeslotListActivity,
 * next to a map of the site and a summary card for the drive. When the view is created, it reads
 * the drive and the activity's appointment builder, fills the card and works out the
 * fromTime/toTime window. It then either filters the timeslots the drive already carries or
 * requests them from the API; handleResponse stores the fetched list on the drive before
 * filtering. Filtering splits the slots into valid and invalid lists: valid ones fill the main
 * list, and if none are valid, the invalid ones are shown under an explanatory empty state.
 * Tapping a slot opens AppointmentConfirmActivity, and tapping the map or pressing back switches
 * between a full-height map and the list.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity;
import com.garmerex.arc.blood.appointment.NoAppointmentsAvailableActivity;
import com.garmerex.arc.blood.databinding.AppointmentTimeslotListViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.fragment.SponsorBottomDialogFragment;
import com.garmerex.arc.controller.adapter.TimeslotResultAdapter;
import com.garmerex.arc.controller.handler.DriveTimeslotResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BackPressedListener;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.helper.AppointmentTimeslotHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

public class AppointmentTimeslotListFragment extends ViewBindingFragment<AppointmentTimeslotListViewBinding> implements Response<ArrayList<Timeslot>>, OnListItemClick, BackPressedListener {

    /**
     * Holds the slots that pass filtering; it fills only when at least one slot is valid.
     */
    private TimeslotResultAdapter adapter;
    /**
     * Holds the slots rejected by filtering; it is filled only when no slot is valid.
     */
    private TimeslotResultAdapter unfilteredAdapter;
    /**
     * Set in populateDriveView and read by filtering, so populateDriveView must run before
     * removeUnwantedAppointmentsAndShow.
     */
    private LocalDateTime fromTime;
    private LocalDateTime toTime;
    private Drive drive;
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Assigned only inside the map-ready callback when the drive has site coordinates; the map
     * click listener that leads to collapseMap and expandMap is registered in that same branch.
     */
    private Marker marker;

    /**
     * Created only on the fetch path; it stays null when the drive already carried timeslots.
     */
    private ProgressDialogFragment progressDialog;

    @Inject
    public AppointmentTimeslotListFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected AppointmentTimeslotListViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return AppointmentTimeslotListViewBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the binding through inflateBinding, so binding may be read after
        // this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(binding != null) {
            // The MapView gets onCreate with the saved state here, before the later lifecycle
            // callbacks forward onStart, onResume and the rest to it.
            binding.mapView.onCreate(savedInstanceState);
        }
        try {
            // If initialisation fails, the exception is recorded and a toast is shown, but the
            // view is still returned, so the screen opens without a working map.
            MapsInitializer.initialize(requireContext());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getContext(), LocalisationHelper.localise("_UNSUPPORTED_GOOGLE_MAP"), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no binding, only a toast and a log entry are produced, and none of the setup below
        // runs.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentTimeslotListFragment");
            return;
        }

        // Both adapters take this fragment as their click listener, so onItemClick handles taps
        // from either list.
        adapter = new TimeslotResultAdapter(this, false);
        unfilteredAdapter = new TimeslotResultAdapter(this, false);

        // The cast assumes the host is an AppointmentTimeslotListActivity; any other host throws
        // ClassCastException here.
        drive = ((AppointmentTimeslotListActivity) requireActivity()).getDrive();
        // populateDriveView dereferences the address and the open hours, so a drive missing either
        // hides the whole view instead.
        if (drive == null || drive.getAddress() == null || drive.getOpen() == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_FAILED_TO_LOAD_APPOINTMENT"), Toast.LENGTH_SHORT).show();
            getView().setVisibility(View.GONE);
            return;
        }

        // Must come before any filtering, because it sets fromTime and toTime.
        populateDriveView();

        binding.listView.setAdapter(adapter);
        binding.unfilteredListView.setAdapter(unfilteredAdapter);

        // A drive that already carries at least one timeslot is filtered straight away; a null or
        // empty list triggers a network fetch.
        if (((AppointmentTimeslotListActivity) getActivity()).getDrive().getTimeslots() != null && ((AppointmentTimeslotListActivity) getActivity()).getDrive().getTimeslots().size() >= 1) {
            removeUnwantedAppointmentsAndShow();
        } else {
            DriveTimeslotResponseHandler driveTimeslotResponseHandler = new DriveTimeslotResponseHandler(((AppointmentTimeslotListActivity) getActivity()).getDrive());
            // Registers this fragment as the Response for the handler under the "timeslots" key
            // before the request starts.
            ResponseManager.getInstance().addResponse("timeslots", driveTimeslotResponseHandler, this);
            apiManager.getDriveTimeslots(((AppointmentTimeslotListActivity) getActivity()).getDrive(), driveTimeslotResponseHandler);
            // The dialog stays up while fetching and is dismissed in handleResponse or
            // handleError.
            progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_SCHEDULING_TIMESLOTS_DIALOG_MESSAGE"));
            progressDialog.show(getActivity().getSupportFragmentManager(), "dialog_timeslots");
        }

        // Nothing is added to the map when the drive has no site coordinates; otherwise the marker
        // starts hidden and appears only while the map is expanded.
        binding.mapView.getMapAsync(googleMap -> {

            LatLng location = drive.getSiteCoordinates();
            if (location != null) {
                marker = MapUtils.addLocationMarker(googleMap, location, true, getContext());
                MapUtils.zoomToLocation(googleMap, location, 16, false);
                marker.setVisible(false);
                googleMap.setOnMapClickListener(latLng -> {
                    // A hidden timeslot container means the map is currently expanded, so a tap
                    // collapses it; otherwise the tap expands it.
                    if (binding.timeslotsContainer.getVisibility() != View.VISIBLE) {
                        collapseMap();
                    } else {
                        expandMap();
                    }
                });
            }
        });

        // Both info buttons open the same content page.
        binding.availabilityTimeslotsInfo.setOnClickListener(v -> {
            loadStormPage();
        });

        binding.availabilityUnfilteredTimeslotsInfo.setOnClickListener(v -> {
            loadStormPage();
        });

        binding.emptyTimeslots.getRoot().setCardElevation(getResources().getDimension(R.dimen.cardview_default_elevation));
        binding.emptyTimeslots.getRoot().setRadius(getResources().getDimension(R.dimen.radius_small));
        binding.emptyTimeslots.notAvailabilityTypeCard.setRadius(getResources().getDimension(R.dimen.radius_xsmall));

        // Reports the screen view once per view creation, after setup succeeds.
        analyticsManager.sendTrackState("rcbapp:schedule:drive-results:time-slots", "rcbapp:schedule:drive-results:time-slots", "rcbapp:schedule");
    }

    /**
     * Fills the summary card from the drive and the builder, and derives the time window and
     * time-of-day label.
     */
    private void populateDriveView() {
        if (binding == null) {
            return;
        }
        Appointment.AppointmentBuilder appointmentBuilder = ((AppointmentTimeslotListActivity) requireActivity()).getBuilder();
        binding.driveHolder.setTitleText(drive.getOpen().getFrom().getSmallFormattedDate());
        binding.driveHolder.setBodyText(getString(R.string.newLine, drive.getName(), drive.getAddress().getFormattedAddress()));

        Address_v4 address = drive.getAddress();

        // Falls back to the localised "not available" text unless both the state and the postal
        // code are present.
        String addressText = LocalisationHelper.localise("_NOT_AVAILABLE");

        if (address != null && address.getState() != null && address.getPostalCode() != null) {
            addressText = getString(R.string.commaLine, address.getState(), address.getPostalCode());
        }

        binding.driveHolder.setLocation(addressText, R.drawable.ic_location);
        DonationType donationType = appointmentBuilder.getDonationType();
        // Builder dates override the drive's opening hours; for example, a builder with no dates
        // and a drive open 08:00–14:00 gives fromTime 08:00 and toTime 14:00.
        if (appointmentBuilder.getDateFrom() != null) {
            fromTime = appointmentBuilder.getDateFrom();
        } else {
            fromTime = drive.getOpen().getFrom().getLocalDateTime();
        }

        if (appointmentBuilder.getDateTo() != null) {
            toTime = appointmentBuilder.getDateTo();
        } else {
            toTime = drive.getOpen().getTo().getLocalDateTime();
        }
        // donationType comes straight from the builder and is dereferenced without a check, so the
        // builder must carry a donation type.
        binding.driveHolder.setDonationType(donationType.getDisplayName(), donationType.getIcon());

        TimeUtils timeUtils;

        // A non-empty sponsor forces the all-day label; otherwise the label comes from the start
        // hour, so fromTime 09:30 calls getTimeRange(9).
        if (appointmentBuilder.getSponsor() != null && !appointmentBuilder.getSponsor().isEmpty()) {
            timeUtils = TimeUtils.ALL_DAY;
        } else {
            timeUtils = TimeUtils.getTimeRange(fromTime.getHour());
        }

        binding.driveHolder.setTime(timeUtils.getDisplayName(), timeUtils.getIcon());

        binding.driveHolder.setOpenHour(drive.getOpen().getFormattedTime(getContext()));
        binding.driveHolder.setDistance(drive.getDistance().getMiles());
        binding.driveHolder.setType(drive.getType());
        binding.driveHolder.populateIcons(drive);
        binding.driveHolder.showChevron(false);
        binding.driveHolder.setSponsorName(drive.getSponsorName());
        // The lambda captures the drive set in onViewCreated.
        binding.driveHolder.setOnSponsorClickInstance(() -> onSponsorClick(drive));
    }

    /**
     * Opens the content page named "appointment_times"; when no intent resolves, a toast is shown
     * instead.
     */
    private void loadStormPage() {
        // getActivity() is null once the fragment is detached, and in that case nothing happens.
        if (getActivity() != null) {
            Intent intent = IntentFactory.provideIntentForPageName(getActivity(), "appointment_times");
            if (intent != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void handleResponse(ArrayList<Timeslot> t, boolean newItems, String source) {
        if (!(getActivity() == null || getActivity().isFinishing())) {

            // An empty fetch skips filtering and goes straight to the no-appointments screen,
            // passing the drive and builder and closing this activity.
            if (t.isEmpty()) {
                DialogFragmentHelper.dismissDialog(progressDialog);

                Intent intent = new Intent(getActivity(), NoAppointmentsAvailableActivity.class);
                intent.putExtra("drive", ((AppointmentTimeslotListActivity) getActivity()).getDrive());
                intent.putExtra("appointment_builder", ((AppointmentTimeslotListActivity) getActivity()).getBuilder());
                startActivity(intent);
                getActivity().finish();
                return;
            }

            ((AppointmentTimeslotListActivity) getActivity()).getDrive().setTimeslots(t);
            DialogFragmentHelper.dismissDialog(progressDialog);

            // Filtering reads the timeslots from the activity's drive, so the fetched list must be
            // stored on it just above first.
            removeUnwantedAppointmentsAndShow();
        }
    }

    @Override
    public void handleError(ResponseError error) {
        if (!(getActivity() == null || getActivity().isFinishing())) {
            DialogFragmentHelper.dismissDialog(progressDialog);

            // The branches are checked in order: an invalid login logs out, no content is handled
            // like an empty result, a server error opens SiebelDownActivity, a connectivity error
            // shows the no-internet modal, and anything else shows a toast.
            if (error instanceof InvalidLoginError) {
                ((InvalidLoginError) error).logout(getActivity(), userManager);
            } else if (error instanceof NullContentError) {
                Intent intent = new Intent(getActivity(), NoAppointmentsAvailableActivity.class);
                intent.putExtra("drive", ((AppointmentTimeslotListActivity) getActivity()).getDrive());
                intent.putExtra("appointment_builder", ((AppointmentTimeslotListActivity) getActivity()).getBuilder());
                startActivity(intent);
                getActivity().finish();
            } else if (error instanceof ServerResponseError) {
                // Unlike the no-content branch, the host activity is not finished here, so going
                // back returns to this screen.
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));
            } else if (error instanceof ConnectivityError) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            } else {
                Toast.makeText(getActivity(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * filterTimeslots fills the two empty lists passed to it from the activity's drive, the
     * builder and the fromTime/toTime window; the rest of the method picks what to show from their
     * sizes.
     */
    private void removeUnwantedAppointmentsAndShow() {

        ArrayList<Timeslot> validTimeslots = new ArrayList<>();
        ArrayList<Timeslot> invalidTimeslots = new ArrayList<>();

        Appointment.AppointmentBuilder appointmentBuilder = ((AppointmentTimeslotListActivity) requireActivity()).getBuilder();

        AppointmentTimeslotHelper.filterTimeslots(validTimeslots, invalidTimeslots, ((AppointmentTimeslotListActivity) requireActivity()).getDrive(), appointmentBuilder, fromTime, toTime);

        // When both lists are empty there is nothing to list at all, so the user is sent to the
        // no-appointments screen and this activity closes.
        if (validTimeslots.isEmpty() && invalidTimeslots.isEmpty()) {
            Intent intent = new Intent(getActivity(), NoAppointmentsAvailableActivity.class);
            intent.putExtra("drive", ((AppointmentTimeslotListActivity) requireActivity()).getDrive());
            intent.putExtra("appointment_builder", ((AppointmentTimeslotListActivity) requireActivity()).getBuilder());
            startActivity(intent);
            requireActivity().finish();
            return;
        }

        // The count label lives inside the drive summary card and stays null when binding is null.
        TextView availableSlotsTextview = null;

        if (binding != null) {
            availableSlotsTextview = binding.driveHolder.findViewById(R.id.available_timeslots);
        }

        // With no valid slots, the empty-state card and the rejected slots are shown, and the
        // count label is hidden.
        if (validTimeslots.isEmpty()) {

            // The empty state is derived from the drive and fromTime, with null passed as the
            // third argument.
            AppointmentTimeslotHelper.EmptyAppointmentsState emptyState = AppointmentTimeslotHelper.getEmptyState(drive, fromTime, null);

            if (binding != null) {
                binding.emptyTimeslots.notAvailabilityTypeCard.setImageResource(emptyState.getIcon());
                binding.emptyTimeslots.notAvailableSlotsHeader.setText(emptyState.getHeader());
                binding.emptyTimeslots.notAvailableSlotsSubtext.setText(emptyState.getSubtext());

                binding.emptyTimeslots.notAvailableSlotsSubtext.setTextColor(ContextCompat.getColor(requireActivity(), emptyState.getSubtextColourResId()));
            }
            unfilteredAdapter.setItems(invalidTimeslots);
            unfilteredAdapter.notifyDataSetChanged();
            if (availableSlotsTextview != null) {
                availableSlotsTextview.setVisibility(View.GONE);
            }

        } else {
            // The count label is updated only for 1 to 10 slots; with 0 or more than 10, its text
            // and visibility are left unchanged.
            int availableSlots = drive.getSearchedProcedureTypeAvailableSlots();

            if (availableSlots <= 10 && availableSlots > 0) {

                String localizeKey;

                // The key is picked by count: 1 uses the singular urgent key, 2 to 5 use the
                // plural urgent key, and 6 to 10 use the plain plural key.
                if (availableSlots == 1) {
                    localizeKey = LocalisationHelper.localise("_TIMESLOT_AVAILABLE_URGENT");
                } else if (availableSlots <= 5) {
                    localizeKey = LocalisationHelper.localise("_TIMESLOTS_AVAILABLE_URGENT");
                } else {
                    localizeKey = LocalisationHelper.localise("_TIMESLOTS_AVAILABLE");
                }

                // The localised text carries a {KEY} placeholder; with 3 slots, "{KEY}" becomes
                // "3".
                String finalText = localizeKey.replace("{KEY}", String.valueOf(availableSlots));

                if (availableSlotsTextview != null) {
                    availableSlotsTextview.setText(finalText);
                    // Counts of 5 or fewer are coloured red and 6 to 10 green, so 5 is red and 6
                    // is green.
                    availableSlotsTextview.setTextColor(ContextCompat.getColor(requireActivity(), availableSlots <= 5 ? R.color.red : R.color.green));
                    availableSlotsTextview.setVisibility(View.VISIBLE);
                }
            }
            adapter.setItems(validTimeslots);
            adapter.notifyDataSetChanged();
        }
        // Valid slots decide which section shows: with one or more, only the available header is
        // visible; with none, the unfiltered header, the list and the empty card are visible.
        if (binding != null) {
            binding.unfilteredHeaderContainer.setVisibility(validTimeslots.size() > 0 ? View.GONE : View.VISIBLE);
            binding.unfilteredListView.setVisibility(validTimeslots.size() > 0 ? View.GONE : View.VISIBLE);

            binding.emptyTimeslots.getRoot().setVisibility(validTimeslots.size() > 0 ? View.GONE : View.VISIBLE);
            binding.emptyTimeslots.notAvailableSlotsHeader.setVisibility(validTimeslots.size() > 0 ? View.GONE : View.VISIBLE);
            binding.emptyTimeslots.notAvailableSlotsSubtext.setVisibility(validTimeslots.size() > 0 ? View.GONE : View.VISIBLE);

            binding.availableAppointmentsHeaderContainer.setVisibility(validTimeslots.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(Object item) {
        if (item instanceof Timeslot) {
            analyticsManager.sendTrackAction("click:timeslot", "rcbapp:schedule:drive-results:time-slots", "rcbapp:schedule", "click:timeslot");
            Intent intent = new Intent(getActivity(), AppointmentConfirmActivity.class);
            intent.putExtra("drive", ((AppointmentTimeslotListActivity) requireActivity()).getDrive());
            intent.putExtra("timeslot", (Timeslot) item);
            // The builder is taken from the activity's launch intent rather than from
            // getBuilder().
            intent.putExtra("appointment_builder", requireActivity().getIntent().getSerializableExtra("appointment_builder"));
            intent.putExtra("sender_activity", ((AppointmentTimeslotListActivity) requireActivity()).getSenderActivity());
            // requireArguments() throws IllegalStateException when the fragment has no arguments
            // bundle; the reschedule value is copied only when the key is present.
            if (requireArguments().containsKey("appointment_reschedule")) {
                intent.putExtra("appointment_reschedule", requireArguments().getString("appointment_reschedule"));
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (binding != null && binding.timeslotsContainer.getVisibility() != View.VISIBLE) {
            collapseMap();
            return true;
        }
        return false;
    }

    /**
     * Restores the fixed map height, shows the list again, re-enables scrolling and hides the
     * marker.
     */
    private void collapseMap() {
        if (binding != null) {
            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) binding.mapContainer.getLayoutParams());
            lp.height = (int) getResources().getDimension(R.dimen.map_xlarge);
            binding.mapContainer.setLayoutParams(lp);
            binding.timeslotsContainer.setVisibility(View.VISIBLE);
            binding.nestedscrollView.setScrollingEnabled(true);
            marker.setVisible(false);
        }
    }

    /**
     * Hides the list, disables scrolling and stretches the map to the fragment view's measured
     * height.
     */
    private void expandMap() {
        if (binding != null) {
            binding.timeslotsContainer.setVisibility(View.GONE);
            binding.nestedscrollView.setScrollingEnabled(false);
            marker.setVisible(true);
            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) binding.mapContainer.getLayoutParams());
            lp.height = this.getView().getMeasuredHeight();
            binding.mapContainer.setLayoutParams(lp);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Objects.requireNonNull throws NullPointerException when binding is null, here and in the
        // lifecycle callbacks below.
        Objects.requireNonNull(binding).mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Objects.requireNonNull(binding).mapView.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(binding).mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(binding).mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Objects.requireNonNull(binding).mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the superclass view teardown runs.
        Objects.requireNonNull(binding).mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Unlike the other lifecycle callbacks, this one skips the MapView quietly when binding is
        // null.
        if (binding != null) {
            binding.mapView.onLowMemory();
        }
    }

    /**
     * The drive's notes are passed under "extra_bundle_info" only when non-empty; otherwise the
     * dialog opens without arguments.
     */
    public void onSponsorClick(Drive drive) {
        analyticsManager.sendTrackAction("click:sponsor-information", "rcbapp:schedule:drive-results:time-slots", "rcbapp:schedule", "click:sponsor-information");
        SponsorBottomDialogFragment dialogFragment = new SponsorBottomDialogFragment();
        if (!TextUtils.isEmpty(drive.getNotes())) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_bundle_info", drive.getNotes());
            dialogFragment.setArguments(bundle);
        }
        dialogFragment.show(getActivity().getSupportFragmentManager(), "SponsorBottomDialogFragment");
    }
}
