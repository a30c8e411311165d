package com.garmerex.arc.lib.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.controller.handler.ResponseHandler;
import com.garmerex.arc.lib.db.GeofenceModelRepository;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver;
import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.alnovel.bearing.Bearing;
import net.alnovel.bearing.location.Accuracy;
import net.alnovel.bearing.location.LocationListener;

/**
 * Registers and removes the geofences retrieved from the server.
 */

public class GeofenceManager {

    //region Singleton

    private static GeofenceManager instance = null;

    /**
     * The client is created again on each save or remove, using the latest context passed in.
     */
    private GeofencingClient geofencingClient;
    /**
     * This flag is true while a location lookup or server fetch is running. Every exit path of
     * addGeofences resets it so a later call is not blocked forever.
     */
    private boolean requestInProgress = false;

    /**
     * Method to return a singleton instance of the {@link GeofenceManager}
     */
    public static GeofenceManager getInstance() {
        // Double-checked lazy creation. After the first call, later calls skip the lock.
        if (instance == null) {
            synchronized (GeofenceManager.class) {
                if (instance == null) {
                    instance = new GeofenceManager();
                }
            }
        }
        return instance;
    }
    //endregion

    private ArrayList<Geofence> geofenceList = new ArrayList<>();

    //region Private methods

    /**
     * Method to save a list of geofences generated from the server
     */
    private void saveGeofences(final Context context, final List<GeofenceModel> geofenceModelList) {
        // The list kept by this instance is cleared first, so each save sends only the geofences
        // it was given.
        geofenceList.clear();
        for(GeofenceModel geofenceModel : geofenceModelList) {
            geofenceList.add(new Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(retrieveGeoFenceCoordinates(geofenceModel))
                    // Set the circular region of this geofence.
                    .setCircularRegion(
                            geofenceModel.getGeometry().getLat(),
                            geofenceModel.getGeometry().getLng(),
                            geofenceModel.getGeometry().getRadius()
                    )
                    // Set the expiration duration of the geofence. These geofences never expire.
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    // Set the transition types of interest. Alerts are only generated for these
                    // transition. Only entry transitions are tracked.
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)

                    // Create the geofence.
                    .build());
        }

        // These are the same "blood_app" preferences and "geofence_added" key that addGeofences
        // and removeGeofences read and write.
        final SharedPreferences sharedPref = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent(context))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @SuppressWarnings({"MissingPermission"})
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Geofences added
                        GeofenceModelRepository repository = new GeofenceModelRepository(context);
                        // Models reach the repository only after the client accepts the request,
                        // so the database holds only geofences that were registered.
                        for(GeofenceModel geofenceModel : geofenceModelList) {
                            repository.insert(geofenceModel);
                        }
                        DeveloperHelper.diagnostics().i("Geofence: SAVE %s server geofences", geofenceModelList.size());
                        sharedPref.edit().putBoolean("geofence_added", true).apply();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failed to add geofences
                        DeveloperHelper.diagnostics().i("Geofence: FAILED to save geofences");
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to save geofences:"+e.getMessage()));
                    }
                });

        // The "geofence_added" flag is set only once the client accepts the request, so a failure
        // lets a later addGeofences retry.
        requestInProgress = false;
    }

    private PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, CrossedGeofenceReceiver.class);
        // Request code 0 and the same receiver give the same PendingIntent on each call.
        // removeGeofences relies on this to match the one used when adding.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_MUTABLE);
    }

    //endregion

    //region Public methods

    @SuppressLint("MissingPermission")
    public void addGeofences(final Context context) {

        final SharedPreferences sharedPref = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        int grantedPermissionCode = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        // Nothing runs unless fine location is granted, no set is stored yet and no request is
        // running. Otherwise the call is a no-op.
        if(grantedPermissionCode == PackageManager.PERMISSION_GRANTED &&
                !sharedPref.getBoolean("geofence_added", false) &&
                !requestInProgress) {
            requestInProgress = true;
            Bearing.with(context)
                    .locate()
                    .accuracy(Accuracy.MEDIUM)
                    .listen(new LocationListener() {
                        @Override
                        public void onUpdate(Location location) {
                            if(location != null) {
                                APIManager.getInstance().getGeofences(location, new ResponseHandler() {
                                    @Override
                                    public void onSuccess() {
                                        super.onSuccess();
                                        try {
                                            DeveloperHelper.diagnostics().i("Geofence: Retrieve server geofences SUCCEED");
                                            // The response body must be a JSON array of
                                            // GeofenceModel. A null result is skipped, and a parse
                                            // error goes to the catch.
                                            List<GeofenceModel> geofenceModelList = GsonHelper.getBuilder().fromJson(getContent(), new TypeToken<ArrayList<GeofenceModel>>(){}.getType());
                                            if (geofenceModelList != null) {
                                                // We have retrieved sponsor geofences now it's time to save them
                                                GeofenceManager.getInstance().saveGeofences(context, geofenceModelList);
                                            }
                                        } catch (Exception e) {
                                            DeveloperHelper.diagnostics().e("Geofence: FAILED to add the retrieved geofences. Exception: %s", e.getMessage());
                                            FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to add geofences:"+e.getMessage()));
                                        } finally {
                                            // The flag is cleared on every outcome of the success
                                            // callback, including parse failure.
                                            requestInProgress = false;
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        super.onFailure();
                                        DeveloperHelper.diagnostics().e("Geofence: Retrieve server geofences failed (FAILURE)");
                                        requestInProgress = false;
                                    }
                                });
                            } else {
                                // A null location is treated as a location failure, which clears
                                // requestInProgress.
                                onFailure();
                            }
                        }

                        @Override
                        public void onTimeout() {
                            DeveloperHelper.diagnostics().e("Geofence: Retrieve user's location failed (TIMEOUT)");
                            requestInProgress = false;
                        }

                        @Override
                        public void onFailure() {
                            DeveloperHelper.diagnostics().e("Geofence: Retrieve user's location failed (FAILURE)");
                            requestInProgress = false;
                        }
                    })
                    .start();
        }
    }

    @SuppressWarnings({"MissingPermission"})
    public void removeGeofences(final Context context) {

        DeveloperHelper.diagnostics().i("Geofence: Remove geofences start");

        final SharedPreferences sharedPref = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        geofencingClient = LocationServices.getGeofencingClient(context);
        // Removing by PendingIntent drops every geofence registered with that intent. The flag is
        // then cleared so the next addGeofences fetches again.
        geofencingClient.removeGeofences(getGeofencePendingIntent(context));
        sharedPref.edit().putBoolean("geofence_added", false).apply();
        requestInProgress = false;
        DeveloperHelper.diagnostics().i("Geofence: Remove geofences complete");

        // Clearing db
        GeofenceModelRepository repository = new GeofenceModelRepository(context);
        // The stored models are cleared as well, so the database matches the now empty
        // registration.
        repository.clear();
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(geofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * A utility method to retrieve the coordinates of the geofence that has been triggered.
     * The format of the geofence ID is [sponsorCode]#[lat]#[lng]
     */
    public static LatLng extractGeoFenceCoordinates(String geofence) {
        // An id has exactly three parts, e.g. "ABC#51.5#-0.12". A sponsor code that contains '#'
        // gives more parts, so the id yields null.
        if(geofence.split("#").length != 3) {
            return null;
        } else {
            // The length was checked above, so the second (lat) and third (lng) items exist
            try {
                return new LatLng(Double.parseDouble(geofence.split("#")[1]), Double.parseDouble(geofence.split("#")[2]));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("GEO: Parsed geofence "+geofence));
                return null;
            }
        }
    }

    /**
     * A utility method to create a unique geofence ID key having format of [sponsorCode]#[lat]#[lng]
     */
    private String retrieveGeoFenceCoordinates(GeofenceModel geofenceModel) {
        // Builds the id from the sponsor code and the coordinates. Lat 51.5 and lng -0.12 give
        // "CODE#51.5#-0.12", which extractGeoFenceCoordinates and extractGeoFenceKey split on '#'.
        return geofenceModel.getSponsorCode() + "#" + geofenceModel.getGeometry().getLat() + "#" + geofenceModel.getGeometry().getLng();
    }

    /**
     * A utility method to retrieve the sponsor code of the geofence that has been triggered.
     * The format of the geofence ID is [sponsorCode]#[lat]#[lng]
     */
    public static String extractGeoFenceKey(String geofence) {
        if(geofence.split("#").length != 3) {
            // Malformed ids give an empty key rather than null.
            return "";
        } else {
            return geofence.split("#")[0];
        }
    }
    //endregion
}
