/*
 * Lets the user choose an address, either from the search fragment's results or by tapping or
 * dragging a marker on the map, which looks up the nearest address for that point. Both routes end
 * in onSearchItemClick, which drops one pin, fills the address card and records selectedAddress.
 * Tapping the card returns that Address to the caller as RESULT_OK under RESULT_LOCATION. Every
 * other exit leaves the default RESULT_CANCELED. The pinned point, currentPin, is kept across
 * recreation through the saved-state bundle, and map work is always deferred through getMapAsync
 * until the map is ready.
 */
package com.garmerex.arc.blood.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.SearchMapViewBinding;
import com.garmerex.arc.blood.location.fragment.SearchLocationFragment;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.geocoding.GeocodingErrorManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint
public class SearchLocationActivity extends Hilt_SearchLocationActivity<SearchMapViewBinding> implements SearchLocationFragment.OnSearchEventListener, GoogleMap.OnMapClickListener {

    /**
     * Zoom level used each time the map centres on a pinned point.
     */
    private static final float MAP_ZOOM = 13.5f;

    /**
     * Intent extra key under which the chosen Address is returned to the caller.
     */
    public static final String RESULT_LOCATION = "result_monitored_location";

    @Inject protected UserManager userManager;

    private SupportMapFragment mapFragment;
    private SearchLocationFragment searchFragment;
    /**
     * Last pinned point, or null before any pick; saved under "pin" so a recreated activity can
     * redraw the marker.
     */
    private Location currentPin;
    /**
     * Set only in onSearchItemClick and read when the address card is tapped; the card is made
     * visible only after this has been set.
     */
    private Address selectedAddress;
    /**
     * Holds the reverse-geocoding subscriptions so onDestroy can dispose any still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected SearchMapViewBinding inflateBinding(LayoutInflater layoutInflater) {
        return SearchMapViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Setup toolbar
        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar is non-null here because it was set on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(LocalisationHelper.localise("_SCHEDULING_SEARCH_LOCATION_TITLE"));

        // On recreation the fragment manager restores both fragments itself, so they are looked up
        // by container id instead of being created again, which would add duplicates.
        if (savedInstanceState == null) {
            // Get search fragment instance
            searchFragment = (SearchLocationFragment) getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), SearchLocationFragment.class.getName());
            // The launching intent's extras become the search fragment's arguments.
            searchFragment.setArguments(getIntent().getExtras());

            // Get map fragment instance
            mapFragment = (SupportMapFragment) getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), SupportMapFragment.class.getName());

            // Show the fragments
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, searchFragment)
                    .replace(R.id.map_view, mapFragment)
                    .commit();
        } else {
            // Get references to the already existing fragments
            searchFragment = (SearchLocationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view);

            // Retrieve state
            if (savedInstanceState.containsKey("pin")) {
                currentPin = savedInstanceState.getParcelable("pin");
            }
        }

        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        // The listener is set on both paths so search callbacks reach this instance, including a
        // restored fragment after recreation.
        searchFragment.setOnSearchEventListener(this);

        // Wait for map to be created before using it
        mapFragment.getMapAsync(map -> {
            map.clear();
            map.setPadding(0,280, 0, 0); // Compensate for intrusion of search fragment on map
            // A restored pin gets its marker and an animated zoom to MAP_ZOOM; with no pin, the
            // map jumps without animation to a fixed wide view at zoom 3.
            if (currentPin != null) {
                MapUtils.addLocationMarker(map, currentPin, true, getBaseContext());
                MapUtils.zoomToLocation(map, new LatLng(currentPin.getLatitude(), currentPin.getLongitude()), MAP_ZOOM, true);
            } else {
                MapUtils.zoomToLocation(map, new LatLng(37.6, -95.665), 3f, false);
            }

            map.setOnMapClickListener(this);
            // Only drag end matters: the marker's new position is handled like a map tap, so it is
            // looked up and re-pinned.
            map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {}

                @Override
                public void onMarkerDrag(Marker marker) {}

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    onMapClick(marker.getPosition());
                }
            });
            map.getUiSettings().setZoomControlsEnabled(false); // let's define our own controls
            map.getUiSettings().setAllGesturesEnabled(true);
        });

        StatsManager.getInstance().sendPage("Drive Manual Location");

        // Defaults to cancelled so back, Up or the cancel dialog all report RESULT_CANCELED; only
        // onAddressChooseClick replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        binding.address.setOnClickListener(view -> onAddressChooseClick());

        // System back goes to backPressed, which lets the search fragment consume it first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide the fragment if services are down
        int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // When Play Services is unavailable, the search is hidden and an error dialog is
        // shown. Dismissing that dialog finishes the activity.
        if (statusCode == ConnectionResult.SUCCESS) {
            // Runs on every resume, so the search fragment is shown again once the services check
            // passes.
            getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            GoogleApiAvailability.getInstance().getErrorDialog(this, statusCode, 1,
                    dialogInterface -> finish()).show();
        }

        MobileCore.setApplication(getApplication());
        // Paired with lifecyclePause in onPause.
        MobileCore.lifecycleStart(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the pin is written; the address card and selectedAddress are not part of the saved
        // state.
        if (currentPin != null) {
            outState.putParcelable("pin", currentPin);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check to see which item was being clicked and perform appropriate action
        switch (item.getItemId()) {
            // Respond to Up navigation
            case android.R.id.home:
                // Up asks for confirmation, whereas system back goes through backPressed without a
                // dialog.
                showCancelDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On confirm, cancels any pending cart timer, opens MainActivity when the user is
     * authenticated or LandingActivity otherwise, then finishes; the negative button only
     * dismisses.
     */
    public void showCancelDialog() {

        new AlertDialog.Builder(this)
                .setTitle(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_TITLE"))
                .setMessage(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_MESSAGE"))
                .setPositiveButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_POSITIVE_CLICK"), (dialog, which) -> {
                    CartTimerReceiver.cancelPendingCartTimer(SearchLocationActivity.this);
                    try {
                        startActivity(userManager.isAuthenticated() ? new Intent(SearchLocationActivity.this, MainActivity.class) : new Intent(SearchLocationActivity.this, LandingActivity.class));
                        finish();
                    }
                    catch (Exception e) {
                        // If starting the next screen throws, the activity still finishes.
                        e.printStackTrace();
                        finish();
                    }
                })
                .setNegativeButton(LocalisationHelper.localise("_SCHEDULING_BACK_CONFIRM_NEGATIVE_CLICK"), null)
                .show();
    }

    @Override
    public void onSearchItemClick(Address address) {
        // A null address is ignored, leaving any earlier pin and card as they were.
        if (address == null) {
            return;
        }

        selectedAddress = address;

        // Hide that keyboard, man!
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Show the pin on the map
        currentPin = new Location("");
        // Only latitude and longitude are set; replacing currentPin means the next saved state
        // holds this point.
        currentPin.setLatitude(address.getLatitude());
        currentPin.setLongitude(address.getLongitude());
        mapFragment.getMapAsync(map -> {
            // Clearing first keeps at most one marker on the map.
            map.clear();
            MapUtils.addLocationMarker(map, currentPin, true, getBaseContext());
            MapUtils.zoomToLocation(map, new LatLng(currentPin.getLatitude(), currentPin.getLongitude()), MAP_ZOOM, true);
        });

        // Show the found address
        binding.address.setTitleText(StringUtils.getCityName(address));
        binding.address.setBodyText(StringUtils.getFormattedAddress(address));
        binding.address.setVisibility(View.VISIBLE);
        // The focus event lets accessibility services announce the newly shown address.
        binding.address.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onLiveResultsBegan() {
        // Remove any pin and address text
        mapFragment.getMapAsync(GoogleMap::clear);
        binding.address.setVisibility(View.GONE);
    }

    private void backPressed() {
        // handleBackPress returns true when the fragment consumed the press, for example by
        // dealing with its own search state.
        if (searchFragment.handleBackPress()) {
            // The fragment handled the back press, so stop propagating
            return;
        }

        // Fragment didn't handle, so do default back pressed behaviour
        finish();
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        // Asks the Geocoder for at most one address at the tapped point, wrapped in an RxTask.
        RxTask<List<Address>> task = RxTask.create(() ->
            new Geocoder(SearchLocationActivity.this, Locale.getDefault())
                .getFromLocation(latLng.latitude, latLng.longitude, 1));

        // Added to the composite so the subscription is disposed in onDestroy.
        compositeDisposable.add(task.listen(new RxTask.Listener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> locations) {
                // The lookup can complete after the activity is gone, so UI work is skipped.
                if (isDestroyed()) {
                    return;
                }

                if (locations != null && !locations.isEmpty()) {
                    // The first result goes through the same path as a search pick, so the pin,
                    // card and selectedAddress all update.
                    onSearchItemClick(locations.get(0));
                } else {
                    // A null or empty list is treated the same as a lookup error.
                    onLocationFailure(new Exception("No locations found"), latLng);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Any error is replaced by the same generic exception, so the original cause is
                // not passed on.
                onLocationFailure(new Exception("No locations found"), latLng);
            }
        }));
    }

    private void onLocationFailure(Exception e, LatLng failedLatLng) {
        e.printStackTrace();
        // The failure and its coordinates are reported before the destroyed check, so this happens
        // even after teardown.
        GeocodingErrorManager.handleReverseGeocodingError(failedLatLng);

        // The toast appears only while the activity is alive and showNoInternetModalIfNecessary
        // returns true.
        if (isDestroyed() || !showNoInternetModalIfNecessary()) {
            return;
        }

        Toast.makeText(SearchLocationActivity.this, LocalisationHelper.localise("_SCHEDULING_SEARCH_LOCATION_FAILED"), Toast.LENGTH_LONG).show();
    }

    private void onAddressChooseClick() {
        Intent intent = new Intent();
        // selectedAddress is stored as a Parcelable extra under RESULT_LOCATION.
        intent.putExtra(RESULT_LOCATION, selectedAddress);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with lifecycleStart in onResume.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending lookups from calling back into a dead
        // activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
