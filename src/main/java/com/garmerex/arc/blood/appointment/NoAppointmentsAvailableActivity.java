/*
 * Shows a screen for when no appointment slots are found, offering a walk-in drive instead.
 * onCreate reads a Drive and an AppointmentBuilder from the intent. When both are present and
 * complete, it fills the drive card, shows expandable notes and centres a static map on the site.
 * When either extra is missing, it hides the card and walk-in message. It then records the
 * no-results analytics state and wires the call button to a confirmation dialog that opens the
 * dialer with the localised contact number. Every activity lifecycle callback below is forwarded
 * to the MapView, and resume and pause also drive the MobileCore session.
 */
package com.garmerex.arc.blood.appointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.NoAppointmentsFoundBinding;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NoAppointmentsAvailableActivity extends Hilt_NoAppointmentsAvailableActivity<NoAppointmentsFoundBinding> {

    /**
     * Assigned by NoAppointmentsAvailableActivity_MembersInjector.injectAnalyticsManager, so it
     * must stay non-private. onCreate and the call dialog's positive button read it.
     */
    @Inject protected AnalyticsManager analyticsManager;

    /**
     * Kept as a field because the notes click listener and the map callback read it after onCreate
     * has returned.
     */
    private Drive drive;

    @Override
    protected NoAppointmentsFoundBinding inflateBinding(LayoutInflater layoutInflater) {
        return NoAppointmentsFoundBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use a toolbar instead of an action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable back
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(LocalisationHelper.localise("_SCHEDULING_SLOTS_NAV_TITLE_WALKIN"));

        // MapView needs onCreate forwarded with the saved state before use; onSaveInstanceState
        // below writes that state into the same bundle.
        binding.mapView.onCreate(savedInstanceState);

        try {
            // A failure is logged to Crashlytics and shown as a toast, but the screen still loads
            // and the map may stay blank.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, LocalisationHelper.localise("_UNSUPPORTED_GOOGLE_MAP"), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // Both extras are required. If either is missing, the else branch hides the card and
        // message, and analytics and the call button are still set up.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().get("drive") != null
                && getIntent().getExtras().get("appointment_builder") != null) {
            drive = (Drive) getIntent().getExtras().get("drive");
            Appointment.AppointmentBuilder builder = (Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder");

            // The drive is non-null here because its extra was checked above. A missing field
            // returns early, which also skips the analytics call, the call button listener and the
            // navigation bar padding below.
            if (drive.getAddress() == null || drive.getOpen() == null || builder == null || builder.getDonationType() == null) {
                Toast.makeText(this, LocalisationHelper.localise("_FAILED_TO_LOAD_APPOINTMENT"), Toast.LENGTH_SHORT).show();
                binding.driveHolder.setVisibility(View.GONE);
                binding.walkinMessage.setVisibility(View.GONE);
                return;
            }

            // Populate donationDetails
            binding.driveHolder.setTitleText(drive.getOpen().getFrom().getSmallFormattedDate());
            // The body joins the drive name and formatted address through the newLine string
            // resource.
            binding.driveHolder.setBodyText(getString(R.string.newLine, drive.getName(), drive.getAddress().getFormattedAddress()));

            Address_v4 address = drive.getAddress();
            // The localised not-available text stays unless the address has both a state and a
            // postal code, which the commaLine resource then joins.
            String driveLocation = LocalisationHelper.localise("_NOT_AVAILABLE");

            if (address != null && address.getState() != null && address.getPostalCode() != null) {
                driveLocation = getString(R.string.commaLine, address.getState(), address.getPostalCode());
            }

            binding.driveHolder.setLocation(driveLocation, R.drawable.ic_location);

            DonationType donationType = builder.getDonationType();
            binding.driveHolder.setDonationType(donationType.getDisplayName(), donationType.getIcon());

            // The time-of-day range is picked from the opening time in 24-hour format and supplies
            // both the label and the icon.
            TimeUtils timeRange = TimeUtils.getTimeRange(drive.getOpen().getFrom().getTime24Format());
            binding.driveHolder.setTime(timeRange.getDisplayName(), timeRange.getIcon());
            binding.driveHolder.setOpenHour(drive.getOpen().getFormattedTime(this));

            // getDistance is used without a null check.
            binding.driveHolder.setDistance(drive.getDistance().getMiles());

            String notes = drive.getName();

            if (notes != null && !notes.isEmpty()) {
            }

            binding.walkinMessage.setText(LocalisationHelper.localise("_SCHEDULING_WALKIN_MESSAGE"));

            // Null or empty notes skip to hiding the notes container.
            if (!TextUtils.isEmpty(drive.getNotes())) {
                // Notes over 100 characters are cut to their first 100, and tapping the container
                // toggles the full text. For example, 250-character notes show 100, then 250 after
                // a tap, then 100 again.
                if (drive.getNotes().length() > 100) {
                    binding.notes.setText(drive.getNotes().substring(0, Math.min(100, drive.getNotes().length())));
                    findViewById(R.id.notes_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The expanded flag lives in the notes view's tag; a null tag counts
                            // as collapsed, so the first tap expands.
                            boolean expanded = (binding.notes.getTag() != null && (Boolean) binding.notes.getTag());
                            expanded = !expanded;

                            // The notes are read again from drive on each tap rather than captured
                            // once.
                            String notes = drive.getNotes();
                            binding.notes.setTag(expanded);
                            binding.notes.setText(expanded ? notes : notes.substring(0, Math.min(100, notes.length())));
                            binding.chevron.setImageResource(expanded ? R.drawable.ic_collapse : R.drawable.ic_expand);
                        }
                    });
                } else {
                    // Notes of 100 characters or fewer are shown whole, with no chevron and no
                    // click listener.
                    binding.notes.setText(drive.getNotes());
                    binding.chevron.setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.notes_container).setVisibility(View.GONE);
            }

            binding.mapView.getMapAsync(map -> {
                // With all gestures off, the map acts as a static preview; without site
                // coordinates it stays at its default camera.
                map.getUiSettings().setAllGesturesEnabled(false);

                LatLng siteCoordinates = drive.getSiteCoordinates();

                if (siteCoordinates != null) {
                    MapUtils.zoomToLocation(map, siteCoordinates, 16f, false);
                }
            });
        } else{
            binding.driveHolder.setVisibility(View.GONE);
            binding.walkinMessage.setVisibility(View.GONE);
        }

        // Sent on each creation that gets past the drive checks, including when the extras are
        // missing.
        analyticsManager.sendTrackState("rcbapp:schedule:no-results", "rcbapp:schedule:no-results", "rcbapp:schedule");

        binding.callRedcross.setOnClickListener(view -> onCallRedCrossClick());

        EdgeToEdgeUtils.addNavigationBarPadding(binding.scrollContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // navigateUpFromSameTask throws when the activity has no declared parent; the
                // catch then simply finishes the screen.
                NavUtils.navigateUpFromSameTask(this);
            } catch (Exception e) {
                this.finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handle click events after user clicks Call Red Cross link
     */
    private void onCallRedCrossClick() {
        // If the localised contact number is empty, only the invalid-number toast shows and no
        // dialog opens.
        if (TextUtils.isEmpty(LocalisationHelper.localise("_CONTACT_PHONE"))) {
            Toast.makeText(this, LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
            return;
        }

        // The message's {KEY} placeholder is replaced with the contact number; the negative button
        // has no listener, so it only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                .setMessage(
                        LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER")
                                .replace("{KEY}", LocalisationHelper.localise("_CONTACT_PHONE"))
                )
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_SCHEDULING_SLOTS_NAV_NEGATIVE_CLICK"), null)
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_SCHEDULING_SLOTS_NAV_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on the positive button: the call-us action and a stats event
                        // are logged before the dialer opens.
                        analyticsManager.sendTrackAction("click:call-us", "rcbapp:schedule:no-results", "rcbapp:schedule", "click:call-us",
                                new Pair<>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE")));

                        StatsManager.getInstance().registerEvent("Donation History", "Number", "Call");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                        // rather than placing the call; the number is appended as-is.
                        intent.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Each activity callback from here down forwards to the matching MapView method, which
        // MapView needs when it is hosted directly in an activity.
        binding.mapView.onPause();
        MobileCore.lifecyclePause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the bundle that a recreated activity passes back to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override public void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    @Override public void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        MobileCore.setApplication(getApplication());
        // The application is set before lifecycleStart on each resume; it pairs with
        // lifecyclePause in onPause.
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded last so the map view is released only after the activity's own teardown.
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }
}
