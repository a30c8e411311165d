/*
 * Registers circular geofences supplied by the server with the Google Play services geofencing
 * client, and mirrors them into a local database. addGeofences checks location permission, the
 * "geofence_added" preference and an in-progress flag. It then fetches the device's last known
 * location, asks APIManager for geofences near it, and hands the parsed list to saveGeofences.
 * saveGeofences builds enter-only, never-expiring fences and registers them against one broadcast
 * PendingIntent aimed at CrossedGeofenceReceiver; on success it stores the models and sets the
 * preference, and removeGeofences undoes all three. Request ids encode a sponsor code and
 * coordinates as "code#lat#lng", which the static extract methods split back apart.
 */
package com.garmerex.arc.lib.manager.geofence;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.controller.handler.ResponseHandler;
import com.garmerex.arc.lib.db.GeofenceModelRepository;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver;
import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GeofenceManager {

    /**
     * Keeps addGeofences runs from overlapping: it is set before the location lookup and cleared
     * by each failure callback, after the server response is handled, and by removeGeofences, so a
     * failed run leaves the manager ready for the next call.
     */
    private boolean requestInProgress = false;
    private final APIManager apiManager;
    private GeofencingClient geofencingClient;
    /**
     * Every fence built by saveGeofences is appended here, and getGeofencingRequest sends the
     * whole list, so what this list holds at save time decides what gets registered.
     */
    private ArrayList<Geofence> geofenceList = new ArrayList<>();

    @Inject
    public GeofenceManager(APIManager apiManager) {
        this.apiManager = apiManager;
    }

    /**
     * Turns each model into a Geofence whose request id comes from retrieveGeoFenceCoordinates and
     * whose centre and radius come from the model's geometry, then registers the batch. Models are
     * written to the database only inside the success listener, so the database holds only fences
     * the platform accepted.
     */
    private void saveGeofences(final Context context, final List<GeofenceModel> geofenceModelList) {
        for (GeofenceModel geofenceModel : geofenceModelList
        ) {
            Geofence geofence = new Geofence.Builder()
                    .setRequestId(retrieveGeoFenceCoordinates(geofenceModel))
                    .setCircularRegion(
                            geofenceModel.getGeometry().getLat(),
                            geofenceModel.getGeometry().getLng(),
                            geofenceModel.getGeometry().getRadius()
                    )
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build();
            geofenceList.add(geofence);
        }

        // Same preferences file that getPrefs reads, so the flag written on success is the one
        // isGeofenceAdded checks.
        SharedPreferences sharedPreferences = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent(context))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Save to DB
                        GeofenceModelRepository repository = new GeofenceModelRepository(context);
                        for (GeofenceModel geofenceModel : geofenceModelList) {
                            repository.insert(geofenceModel);
                        }
                        Timber.Tree diagnostics = DeveloperHelper.diagnostics();
                        diagnostics.i("Geofence: SAVE %s server geofences", geofenceModelList.size());
                        sharedPreferences.edit().putBoolean("geofence_added", true).apply();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Timber.Tree tree = DeveloperHelper.diagnostics();
                        tree.i("Geofence: FAILED to save geofences");
                        // Only logs and reports to Crashlytics; none of the models are stored in
                        // the database.
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to save geofences:" + e.getMessage()));
                    }
                });
        // The "geofence_added" flag is set only once registration succeeds, so a failed
        // registration lets later addGeofences calls try again.
        requestInProgress = false;
    }

    /**
     * Request code 0 and the same explicit intent make every call match the previous
     * PendingIntent, which is what lets removeGeofences remove the fences added here. It is
     * mutable because the geofencing service fills in the transition details when it fires the
     * intent.
     */
    private PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, CrossedGeofenceReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Perform a call to geofence backend, get the response and save it to DB
     */
    @SuppressLint("MissingPermission")
    public void addGeofences(final Context context) {
        // Any one of these conditions ends the call without doing anything: no fine-location
        // permission, fences already registered according to preferences, or a run already
        // underway. The MissingPermission suppression above relies on this permission check.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || isGeofenceAdded(context) || requestInProgress
        ) {
            return;
        }

        // Set before the asynchronous location lookup, so a second call made while the lookup is
        // pending returns at the guard above.
        requestInProgress = true;

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    // getLastLocation can succeed with no location, for example when none is
                    // cached yet, and that case is treated like a failed lookup.
                    if (location == null) {
                        handleFailure();
                    } else {
                        // Add to DB from server
                        getGeofenceFromApi(location, context);

                    }
                })
                .addOnFailureListener(e -> {
                    Timber.Tree tree = DeveloperHelper.diagnostics();
                    tree.e("Geofence: Retrieve user's location failed (FAILURE)");
                    requestInProgress = false; // Nothing to do here. Failed
                });
    }

    /**
     * The handler's content is a JSON array, which is deserialised into GeofenceModel objects with
     * the shared Gson configuration.
     */
    private void getGeofenceFromApi(final Location location, final Context context) {
        apiManager.getGeofences(location, new ResponseHandler() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                try {
                    Timber.Tree tree = DeveloperHelper.diagnostics();
                    tree.i("Geofence: Retrieve server geofences SUCCEED");
                    Gson gson = GsonHelper.getBuilder();
                    List<GeofenceModel> geofenceModelList = gson.fromJson(this.getContent(), new TypeToken<ArrayList<GeofenceModel>>() {
                    }.getType());

                    // A null list registers nothing. An exception from parsing or from
                    // saveGeofences is logged and reported instead of propagated, and in every
                    // case the finally block clears requestInProgress.
                    if (geofenceModelList != null) {
                        saveGeofences(context, geofenceModelList);
                    }

                } catch (Exception e) {
                    Timber.Tree tree = DeveloperHelper.diagnostics();
                    tree.e("Geofence: FAILED to add the retrieved geofences. Exception: %s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to add geofences:" + e.getMessage()));
                } finally {
                    requestInProgress = false;
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                Timber.Tree tree = DeveloperHelper.diagnostics();
                tree.e("Geofence: Retrieve server geofences failed (FAILURE)");
                requestInProgress = false; // Nothing to do here. Failed
            }
        });
    }


    /**
     * Runs when the location lookup succeeds but returns no location; it only logs and releases
     * the in-progress guard.
     */
    private void handleFailure() {
        Timber.Tree tree = DeveloperHelper.diagnostics();
        tree.e("Geofence: Retrieve user's location failed (FAILURE)");
        requestInProgress = false;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                "blood_app",
                Context.MODE_PRIVATE);
    }

    private boolean isGeofenceAdded(Context context) {
        return getPrefs(context).getBoolean("geofence_added", false);
    }

    /**
     * Removes every fence registered with the shared PendingIntent, then clears the preference and
     * the in-progress flag so a later addGeofences runs fully, and empties the stored models. The
     * removal task is not awaited, so the preference and database are reset whatever the platform
     * reports.
     */
    public void removeGeofences(final Context context) {
        Timber.Tree tree = DeveloperHelper.diagnostics();
        tree.i("Geofence: Remove geofences start");
        // remove geofences added to locationManager
        SharedPreferences sharedPreferences = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
        geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.removeGeofences(getGeofencePendingIntent(context));

        sharedPreferences.edit().putBoolean("geofence_added", false).apply();
        requestInProgress = false;

        Timber.Tree tree2 = DeveloperHelper.diagnostics();
        tree2.i("Geofence: Remove geofences complete");
        // Clear DB
        GeofenceModelRepository repository = new GeofenceModelRepository(context);
        repository.clear();
    }

    /**
     * Specify geofences and initial triggers.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the device  is already inside the
        // geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(geofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * Splits an id made by retrieveGeoFenceCoordinates back into coordinates: "ABC#40.5#-73.9"
     * gives three parts and LatLng(40.5, -73.9). An id with any other number of parts, such as one
     * whose sponsor code contains '#', returns null. A non-numeric coordinate is reported to
     * Crashlytics and also returns null.
     */
    public static LatLng extractGeoFenceCoordinates(String id) {
        String[] parts = id.split("#");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().
                    recordException(new Exception("GEO: Parsed geofence " + id));
            return null;
        }
    }

    /**
     * Joins sponsor code, latitude and longitude with '#'; both extract methods depend on this
     * three-part layout.
     */
    private String retrieveGeoFenceCoordinates(GeofenceModel mGeofences){
        return mGeofences.getSponsorCode()+"#"+mGeofences.getGeometry().getLat()+"#"+mGeofences.getGeometry().getLng();
    }

    /**
     * Returns the sponsor code, for example "ABC" from "ABC#40.5#-73.9". An id of any other shape
     * gives an empty string, not null.
     */
    public static String extractGeoFenceKey(String id) {
        String[] parts = id.split("#");
        if (parts.length != 3) {
            return "";
        }
        return parts[0];
    }
}
