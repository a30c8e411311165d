/*
 * Shows a user's blood journey history as a list, with a Google map of the hospitals from those
 * journeys that can be expanded from an inline card to full screen. When the view is created, it
 * builds a static empty-state step list. It then requests the history through the API manager,
 * with this fragment registered as the receiver, and handleResponse or handleError hides the
 * loading indicator and updates the list, the empty state or the error UI. The map is set up only
 * after a successful response, on the next resume, through a one-shot lifecycle observer. The same
 * map view is moved between an inline and a full-screen parent, and the selected marker is shared
 * through an atomic reference that the map listeners and the close button update.
 */
package com.garmerex.arc.blood.journey.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.BloodJourneyListViewBinding;
import com.garmerex.arc.blood.journey.BloodJourneyListActivity;
import com.garmerex.arc.controller.adapter.BloodJourneyHistoryAdapter;
import com.garmerex.arc.controller.handler.BloodJourneysResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.JourneyStep;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.JourneyManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.arc.view.BloodJourneyItemView;
import com.garmerex.geojson.GeoJsonObject;
import com.garmerex.geojson.Point;
import com.garmerex.maps.util.GeoJsonMapBoundsBuilder;
import com.garmerex.maps.util.GeoJsonMapUtils;
import com.garmerex.maps.util.MapUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class BloodJourneyListFragment extends ViewBindingFragment<BloodJourneyListViewBinding> implements Response<ArrayList<Journey>> {

    /**
     * Tag used to find the map fragment in the child fragment manager, so setUpHospitalMap can
     * tell whether the current instance is already attached.
     */
    private static final String MAP_FRAGMENT_TAG = "journeyMapFragment";

    private BloodJourneyHistoryAdapter adapter;
    private SupportMapFragment mapFragment;
    /**
     * Bounds covering every hospital marker, built inside the map callback; while it is null,
     * recenterMapOnHospitals does nothing.
     */
    private LatLngBounds zoomBounds;

    /**
     * Marker whose info card is showing: set on marker click, cleared by the info-window close
     * listener only if it still holds that same marker, and reset when the view is destroyed.
     */
    AtomicReference<Marker> selectedMarker = new AtomicReference<>(null);

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    @Inject
    public BloodJourneyListFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected BloodJourneyListViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return BloodJourneyListViewBinding.inflate(inflater, container, attachToRoot);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding, no view work is possible, so the user gets a localised error toast,
        // the case is logged to Crashlytics, and no request is made.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for BloodJourneyListFragment");
            return;
        }

        // The adapter must exist before loadFromAPI, because handleResponse and checkEmpty read
        // and replace its items.
        this.adapter = new BloodJourneyHistoryAdapter(analyticsManager);
        this.binding.listView.setAdapter(adapter);
        // Appends one view per default step to journeyContainer without clearing it first, so it
        // relies on running once per created view.
        populateEmptyView();

        this.binding.emptyBloodJourneys.emptyScheduleView.image.setImageResource(R.drawable.blood_journey_image);
        this.binding.emptyBloodJourneys.emptyScheduleView.scheduleAppointment.setOnClickListener((v) -> onScheduleAppointmentEmptyClick());

        // Shows the loading indicator, whose visibility onResume later uses to tell whether a
        // response or error has been handled yet.
        loadFromAPI();

        this.binding.scheduleAppointmentList.setOnClickListener((v) -> onScheduleAppointmentClick());

        this.binding.buttonJourneyMapFullscreen.setOnClickListener((v) -> makeHospitalMapFullScreen());
        this.binding.buttonJourneyHospitalClose.setOnClickListener((v) -> deselectCurrentMarker());

        EdgeToEdgeUtils.addNavigationBarPadding(this.binding.scheduleAppointmentContainer);
        EdgeToEdgeUtils.addNavigationBarPadding(this.binding.emptyBloodJourneys.scrollContainer);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Passes each button's current content description through LocalisationHelper.localise and
        // writes the result back.
        binding.buttonJourneyMapFullscreen.setContentDescription(LocalisationHelper.localise(binding.buttonJourneyMapFullscreen.getContentDescription().toString()));
        binding.buttonJourneyHospitalClose.setContentDescription(LocalisationHelper.localise(binding.buttonJourneyHospitalClose.getContentDescription().toString()));

        // We use this to block touches from being passed to the map fragment
        binding.journeyMapInfoCard.setOnTouchListener((v, event) -> {
            // Calls performClick so click handling still runs while the touch is consumed.
            v.performClick();
            return true;
        });

        // A new map fragment is created here but only attached in setUpHospitalMap; because that
        // method compares by identity, a new instance replaces any old one registered under the
        // tag.
        this.mapFragment = SupportMapFragment.newInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // With mapFragment null, a setUpHospitalMap call that arrives after the view is gone
        // returns early, and clearing selectedMarker keeps a marker from the old map from being
        // hidden later.
        this.mapFragment = null;
        selectedMarker.set(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Until a response or error hides the indicator, the adapter is still empty, and checking
        // now would flash the empty state.
        if (this.binding.loadingIndicator.getVisibility() == View.GONE) {
            checkEmpty();
        }
    }

    private void loadFromAPI() {
        this.binding.loadingIndicator.setVisibility(View.VISIBLE);
        BloodJourneysResponseHandler handler = new BloodJourneysResponseHandler();
        // Registers the handler under the "blood_journey_history" key with this fragment as
        // receiver, then starts the request with that same handler, so results arrive in
        // handleResponse or handleError.
        ResponseManager.getInstance().addResponse("blood_journey_history", handler, this);
        this.apiManager.getUserBloodJourneyHistory(handler);
    }

    /**
     * With one or more items, the content is shown and the tracked page is "map" or "list"
     * depending on whether the map is full screen; with zero items, the empty view is shown and
     * tracked as "empty". For example, 3 journeys with the map inline send the list state.
     */
    private void checkEmpty() {
        int bloodJourneyCount = adapter.getItemCount();
        if (bloodJourneyCount > 0) {
            this.binding.emptyBloodJourneys.getRoot().setVisibility(View.GONE);
            this.binding.contentView.setVisibility(View.VISIBLE);

            if (isHospitalMapFullScreen()) {
                analyticsManager.sendTrackState("rcbapp:blood-journey:map", "rcbapp:blood-journey:map", "rcbapp:blood-journey");
            } else {
                analyticsManager.sendTrackState("rcbapp:blood-journey:list", "rcbapp:blood-journey:list", "rcbapp:blood-journey");
            }
        } else {
            this.binding.emptyBloodJourneys.getRoot().setVisibility(View.VISIBLE);
            this.binding.contentView.setVisibility(View.GONE);
            analyticsManager.sendTrackState("rcbapp:blood-journey:empty", "rcbapp:blood-journey:list", "rcbapp:blood-journey");
        }
    }

    /**
     * Each step view is inflated with attachToRoot false and added explicitly, and all are marked
     * not completed, so the empty state shows the journey as a preview with no progress.
     */
    private void populateEmptyView() {
        for (JourneyStep step : JourneyManager.getDefaultJourneySteps()) {

            BloodJourneyItemView view = (BloodJourneyItemView) LayoutInflater.from(getActivity()).inflate(R.layout.blood_journey_step_item, this.binding.emptyBloodJourneys.journeyContainer, false);

            view.setTitleText(step.getDetailViewTitle());

            // DONATION drops the connector above it and COMPLETION the one below it, so those two
            // steps show no line past themselves.
            if (step == JourneyStep.DONATION) {
                view.findViewById(R.id.top_progress).setVisibility(View.GONE);
            } else if (step == JourneyStep.COMPLETION) {
                view.findViewById(R.id.bottom_progress).setVisibility(View.GONE);
            }

            view.setBodyText(step.getBodyText(null));
            view.setIcon(step.getIconDrawable(view.getContext()));
            view.stageCompleted(false);

            if (step.hasInfoPage()) {
                // Steps with an info page open it on tap; the others are made non-clickable so
                // they give no click feedback.
                view.setOnClickListener((v) -> step.showInfoPage(v.getContext()));
            } else {
                view.setClickable(false);
            }

            this.binding.emptyBloodJourneys.journeyContainer.addView(view);
        }
    }

    /**
     * Attaches the map fragment, collects the distinct hospitals that have point markers, and then
     * configures the map asynchronously with listeners, markers and zoom bounds.
     */
    private void setUpHospitalMap(ArrayList<Journey> userJourneys) {

        if (mapFragment == null || binding == null) {
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        Fragment oldMap = fm.findFragmentByTag(MAP_FRAGMENT_TAG);

        // The map fragment is only attached if it is not already the one registered under the
        // tag. This stops a second map from being added on a later call.
        if (oldMap != mapFragment) {
            // Replacing into R.id.journey_map under the tag lets a later call find this instance
            // and skip the transaction.
            fm.beginTransaction().replace(R.id.journey_map, mapFragment, MAP_FRAGMENT_TAG).commit();
        }

        ArrayList<Journey.Hospital> uniqueHospitalsWithPointMarkers = getUniqueHospitalsWithPointMarkers(userJourneys);

        // With no plottable hospitals, the no-locations title replaces the inline map, and the map
        // callback never runs, so zoomBounds keeps its earlier value (null on the first call).
        if (uniqueHospitalsWithPointMarkers.isEmpty()) {
            binding.textTitleNoLocations.setVisibility(View.VISIBLE);
            binding.containerInlineMap.setVisibility(View.GONE);
            return;
        } else {
            binding.textTitleNoLocations.setVisibility(View.GONE);
            binding.containerInlineMap.setVisibility(View.VISIBLE);
        }

        mapFragment.getMapAsync((map) -> {
            // The inline map cannot be scrolled; makeHospitalMapFullScreen turns scrolling on and
            // makeHospitalMapInline turns it off again.
            map.getUiSettings().setScrollGesturesEnabled(false);

            map.getUiSettings().setMapToolbarEnabled(false);

            // A tap stores the marker, expands the map if it is inline, fills the info card and
            // switches to the selected icon; returning false keeps the map's default marker
            // handling, which opens the info window whose closing later undoes the selection.
            map.setOnMarkerClickListener((marker) -> {
                selectedMarker.set(marker);
                if (!isHospitalMapFullScreen()) {
                    makeHospitalMapFullScreen();
                }
                showHospitalInfo(marker);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hospital_marker_selected));
                return false;
            });

            // getInfoWindow always returns the inflated layout, so the map uses it as the whole
            // window and never asks getInfoContents.
            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Nullable
                @Override
                public View getInfoWindow(@NonNull Marker marker) {
                    View customLayout = getLayoutInflater().inflate(R.layout.blood_journey_info_window, binding.journeyMapParentFullscreen, false);
                    return customLayout;
                }

                @Nullable
                @Override
                public View getInfoContents(@NonNull Marker marker) {
                    return null;
                }
            });

            // Only moves started by a user gesture hide the selection; camera moves started by the
            // app leave it in place.
            map.setOnCameraMoveStartedListener((reason) -> {
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    deselectCurrentMarker();
                }
            });

            // compareAndSet clears the shared reference only if it still holds this marker, so a
            // marker selected in between stays selected while this one gets its normal icon back.
            map.setOnInfoWindowCloseListener((marker) -> {

                binding.journeyMapInfoWindow.setVisibility(View.GONE);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hospital_marker));
                selectedMarker.compareAndSet(marker, null);
            });

            GeoJsonMapBoundsBuilder mapBoundsBuilder = new GeoJsonMapBoundsBuilder();

            // The Point casts hold because getUniqueHospitalsWithPointMarkers keeps only Point
            // markers; each marker gets the hospital name as its title, the formatted address as
            // its snippet when an address exists, and its point is added to the bounds.
            for (Journey.Hospital hospital : uniqueHospitalsWithPointMarkers) {
                MarkerOptions options = GeoJsonMapUtils.toGmsModel((Point) hospital.getMarker());
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hospital_marker));
                options.title(hospital.getName());
                Address_v4 address = hospital.getAddress();
                if (address != null) {
                    options.snippet(address.getFormattedAddress());
                }
                map.addMarker(options);
                mapBoundsBuilder.include((Point) hospital.getMarker());
            }

            zoomBounds = mapBoundsBuilder.build();

            recenterMapOnHospitals(map);
        });
    }

    private void makeHospitalMapFullScreen() {
        // A view can have only one parent, so the map view is detached from whichever container
        // holds it before it is added to the full-screen one.
        ViewParent prevParent = binding.journeyMap.getParent();
        if (prevParent instanceof ViewGroup) {
            ((ViewGroup) prevParent).removeView(binding.journeyMap);
        }
        binding.journeyMapParentFullscreen.setVisibility(View.VISIBLE);
        binding.journeyMapParentFullscreen.addView(binding.journeyMap);
        binding.contentView.setVisibility(View.GONE);

        if (mapFragment != null) {
            mapFragment.getMapAsync((map) -> {
                map.getUiSettings().setScrollGesturesEnabled(true);
            });
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(LocalisationHelper.localise("_BLOODJOURNEY_MAP_FULLSCREEN_NAV_TITLE"));
        }

        analyticsManager.sendTrackState("rcbapp:blood-journey:map", "rcbapp:blood-journey:map", "rcbapp:blood-journey");
    }

    public boolean isHospitalMapFullScreen() {
        // Both the parent and the visibility are checked, because the map view could sit in the
        // full-screen container while that container is hidden.
        return binding.journeyMap.getParent() == binding.journeyMapParentFullscreen && binding.journeyMapParentFullscreen.getVisibility() == View.VISIBLE;
    }

    /**
     * Reverses makeHospitalMapFullScreen: it moves the map view back inline, turns off scrolling
     * and recenters on the hospitals to undo any panning, hides any open info window, and restores
     * the list title and tracking state.
     */
    public void makeHospitalMapInline() {
        ViewParent prevParent = binding.journeyMap.getParent();
        if (prevParent instanceof ViewGroup) {
            ((ViewGroup) prevParent).removeView(binding.journeyMap);
        }

        binding.contentView.setVisibility(View.VISIBLE);
        binding.journeyMapParentFullscreen.setVisibility(View.GONE);
        binding.journeyMapParentInline.addView(binding.journeyMap);

        if (mapFragment != null) {
            mapFragment.getMapAsync((map) -> {
                map.getUiSettings().setScrollGesturesEnabled(false);
                recenterMapOnHospitals(map);
            });
        }

        deselectCurrentMarker();

        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(LocalisationHelper.localise("_BLOODJOURNEY_NAV_TITLE"));
        }

        analyticsManager.sendTrackState("rcbapp:blood-journey:list", "rcbapp:blood-journey:list", "rcbapp:blood-journey");
    }

    private boolean isHospitalMapInline() {
        return binding.journeyMap.getParent() == binding.journeyMapParentInline && binding.journeyMapParentInline.getVisibility() == View.VISIBLE;
    }

    private void recenterMapOnHospitals(GoogleMap map) {
        Context context = getContext();
        // Copies the field to a local so the null check and the zoom call use the same value; with
        // no context or no bounds yet, nothing happens.
        LatLngBounds zoomBounds = this.zoomBounds;
        if (context != null && zoomBounds != null) {
            MapUtils.zoomToBounds(context, map, zoomBounds, 80, false);
        }
    }

    private void showHospitalInfo(Marker marker) {
        binding.journeyMapInfoWindow.setVisibility(View.VISIBLE);
        binding.textJourneyHospitalName.setText(marker.getTitle());

        // The snippet is empty or null when the hospital had no address, and in that case the
        // address line is hidden instead of left blank.
        String address = marker.getSnippet();
        if (!TextUtils.isEmpty(address)) {
            binding.textJourneyHospitalAddress.setVisibility(View.VISIBLE);
            binding.textJourneyHospitalAddress.setText(address);
        } else {
            binding.textJourneyHospitalAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Only hides the selected marker's info window; resetting the card, the icon and
     * selectedMarker is left to the info-window close listener.
     */
    private void deselectCurrentMarker() {
        Marker prev = selectedMarker.get();
        if (prev != null) {
            prev.hideInfoWindow();
        }
    }

    /**
     * Skips journeys whose hospital list is null and hospitals whose marker is not a Point, and
     * keeps the first of any hospitals with equal name, address and marker, in encounter order.
     * For example, two journeys at the same hospital give one entry.
     */
    private ArrayList<Journey.Hospital> getUniqueHospitalsWithPointMarkers(@NonNull ArrayList<Journey> userJourneys) {
        ArrayList<Journey.Hospital> result = new ArrayList<>();

        for (Journey journey : userJourneys) {
            if (journey.getHospitals() == null) {
                continue;
            }

            outer:
            for (Journey.Hospital hospital : journey.getHospitals()) {
                // We only want hospitals with point markers
                GeoJsonObject marker = hospital.getMarker();

                if (marker instanceof Point) {
                    for (Journey.Hospital test : result) {
                        // Objects.equals tolerates a null name or address; calling
                        // test.getMarker() directly works because only hospitals with Point
                        // markers are ever added to result.
                        if (Objects.equals(test.getName(), hospital.getName())
                                && Objects.equals(test.getAddress(), hospital.getAddress())
                                && test.getMarker().equals(marker)) {
                            // Jumps to the next hospital of the outer loop, so a duplicate is
                            // never added.
                            continue outer;
                        }
                    }

                    result.add(hospital);
                }
            }
        }

        return result;
    }

    @Override
    public void handleResponse(ArrayList<Journey> data, boolean cachedData, String uid) {
        // The response can arrive after the activity is finishing or the view is destroyed, and
        // then nothing may touch the views.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        this.binding.loadingIndicator.setVisibility(View.GONE);

        if (data != null) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();

            // Set up the map once the fragment is resumed
            getLifecycle().addObserver(new MapLifecycleObserver(this, data));
        } else {
            // A null result clears the list, so checkEmpty below shows the empty state alongside
            // the error toast.
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), LocalisationHelper.localise("_BLOODJOURNEY_ERROR_MESSAGE"), Toast.LENGTH_LONG).show();
        }

        checkEmpty();
    }

    /**
     * Branches are tried in order: invalid login logs out, a server error opens
     * SiebelDownActivity, an error carrying client error data hides the view and shows its
     * fallback text, NullContentError asks the host activity for its no-internet modal, and
     * anything else hides the view with a generic toast. Because the client-data check comes
     * first, a NullContentError with client data gets the toast instead of the modal.
     */
    @Override
    public void handleError(ResponseError error) {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // Hiding the indicator in every branch lets a later onResume run checkEmpty.
        this.binding.loadingIndicator.setVisibility(View.GONE);

        if (error instanceof InvalidLoginError) {
            ((InvalidLoginError) error).logout(getActivity(), this.userManager);
        } else if (error instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else if ((error != null) &&
                (error.getClientError() != null) &&
                (error.getClientError().getData() != null)) {
            getView().setVisibility(View.GONE);
            Toast.makeText(getActivity(), error.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
        } else if (error instanceof NullContentError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            getView().setVisibility(View.GONE);
            Toast.makeText(getActivity(), LocalisationHelper.localise("_BLOODJOURNEY_ERROR_MESSAGE"), Toast.LENGTH_LONG).show();
        }
    }

    private void onScheduleAppointmentClick() {
        // Both schedule buttons send the same action but report different pages, list here and
        // empty below, and then share startAppointmentFlow.
        analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:blood-journey:list", "rcbapp:blood-journey", "button:schedule-new-appointment");
        startAppointmentFlow();
    }

    private void onScheduleAppointmentEmptyClick() {
        analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:blood-journey:empty", "rcbapp:blood-journey", "button:schedule-new-appointment");
        startAppointmentFlow();
    }

    private void startAppointmentFlow() {
        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        // The wizard receives the list activity's class name under "sender_activity".
        intent.putExtra("sender_activity", BloodJourneyListActivity.class.getName());
        startActivity(intent);
    }

    /**
     * Holds the journeys from one successful response until the fragment is resumed, so map setup
     * waits for a resumed fragment.
     */
    static class MapLifecycleObserver implements DefaultLifecycleObserver {

        private final BloodJourneyListFragment fragment;
        private final ArrayList<Journey> userJourneys;

        public MapLifecycleObserver(BloodJourneyListFragment fragment, ArrayList<Journey> userJourneys) {
            this.fragment = fragment;
            this.userJourneys = userJourneys;
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            this.fragment.setUpHospitalMap(this.userJourneys);
            // Removing itself after the first resume keeps later resumes from running
            // setUpHospitalMap and adding the markers again.
            this.fragment.getLifecycle().removeObserver(this);
        }
    }
}
