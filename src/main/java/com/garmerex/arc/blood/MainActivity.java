/*
 * Hosts the app's root screen: a ViewPager of sections driven by a bottom navigation bar, plus a
 * chain of start-up tasks run once in onCreate. onCreate wires the pager and tabs, applies tab and
 * donor-card extras through didSetNewIntent, may open the what's-new or biometric screens,
 * registers the stored push id through the user manager, asks for location and notification
 * permissions, and moves old rapid pass preferences into per-user files.
 * onRequestPermissionsResult completes the location-tagged registration once location is granted.
 * onResume may start an in-app review based on counters kept in shared preferences.
 */
package com.garmerex.arc.blood;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.biometric.BiometricManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.adobe.marketing.mobile.MobileCore;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.garmerex.arc.lib.adapter.SectionPagerAdapter;
import com.garmerex.arc.lib.event.JoinTeamEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.PackageManagerHelper;
import com.garmerex.arc.lib.helper.PermissionHelper;
import com.garmerex.arc.lib.helper.ReviewHelper;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.threeten.bp.OffsetDateTime;

/**
 * Acts as its own tab listener, so every tap on the bottom bar goes through onTabSelected, which
 * moves the pager and restyles the status bar.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements AHBottomNavigation.OnTabSelectedListener {

    /**
     * Intent extra read by didSetNewIntent; any intent that has extras but lacks this key resets
     * showDonorCard to false.
     */
    public static final String EXTRA_SHOW_DONOR_CARD_KEY = "show_donor_card";
    /**
     * Intent extra holding the zero-based page index that didSetNewIntent passes straight to the
     * pager.
     */
    public static final String EXTRA_TAB_KEY = "tab";

    /**
     * Set through MainActivity_MembersInjector; onCreate, onRequestPermissionsResult, onResume and
     * rapidPassMigration all read push token and user state through it.
     */
    @Inject protected UserManager userManager;
    /**
     * Only used from onJoinTeam, which hands it this activity on the main looper.
     */
    @Inject protected AchievementManager achievementManager;

    public enum StatusBar {TEAMS, DEFAULT}

    // State
    public boolean firstAppLaunch = true;
    /**
     * Overwritten from the intent extras by didSetNewIntent each time an intent with extras is
     * applied.
     */
    public boolean showDonorCard = false;
    /**
     * True when the activity was opened after an appointment was confirmed; onResume uses it to
     * skip the review check for one resume and then clears it.
     */
    private boolean fromAppointment = false;
    /**
     * Copied from the launching intent at the end of onCreate; unlike fromAppointment it is not
     * refreshed in onNewIntent.
     */
    public boolean fromLoginFlow = false;

    // Paging
    private ViewPager rootViewPager;

    // Navigation
    private AHBottomNavigation bottomNavigation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Learn if this is the first time the app has opened
        if (savedInstanceState != null) {
            // Restores the value written in onSaveInstanceState, keeping the field's current value
            // if the key is missing.
            firstAppLaunch = savedInstanceState.getBoolean("firstLaunch", firstAppLaunch);
        }

        setContentView(R.layout.root_view);
        rootViewPager = findViewById(R.id.root_pager);
        bottomNavigation = findViewById(R.id.bottom_tabs);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        // Build pager
        final SectionPagerAdapter adapter = new SectionPagerAdapter(this, getSupportFragmentManager());

        rootViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so moving between nearby tabs
        // does not rebuild their fragments.
        rootViewPager.setOffscreenPageLimit(2);
        bottomNavigation.setOnTabSelectedListener(this);
        bottomNavigation.setAccentColor(ResourcesCompat.getColor(getResources(), R.color.arc_red, null));
        bottomNavigation.setTitleTextSizeInSp(11, 11);
        bottomNavigation.setTitleTypeface(Typeface.create("sans-serif", Typeface.BOLD));

        // Create bottom navigation
        final AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.menu_main);
        // Builds the tabs from the menu resource, so the item order there defines the positions
        // that onTabSelected receives and passes to the pager.
        navigationAdapter.setupWithBottomNavigation(bottomNavigation);

        // We handle edge-to-edge manually in onTabSelected()
        EdgeToEdgeUtils.addNavigationBarPadding(bottomNavigation);

        // Handle intents passed to the activity
        didSetNewIntent();

        // Show whats new if needed
        final SharedPreferences prefs = getSharedPreferences("prefs_whats_new", MODE_PRIVATE);
        // The what's-new check compares against this one marker string; once it is stored as
        // dismissed, the block below is skipped on every later launch.
        final String latestWhatsNewVersion = "2.24.0";
        final String lastDismissedVersion = prefs.getString("prefs_whats_new_last_dismissed", "");
        if (!lastDismissedVersion.equals(latestWhatsNewVersion)) {
            final PackageInfo packageInfo = PackageManagerHelper.getPackageInfo(getPackageManager(), getPackageName());
            // Only an update, where lastUpdateTime is later than firstInstallTime, opens the
            // screen; a fresh install, or unreadable package info, stores the marker at once so
            // that screen is not shown. The showing branch does not write the marker itself.
            if (packageInfo != null && packageInfo.firstInstallTime < packageInfo.lastUpdateTime) {
                final Intent intent = new Intent(this, WhatsNewActivity.class);
                startActivity(intent);
            } else {
                prefs.edit()
                    .putString("prefs_whats_new_last_dismissed", latestWhatsNewVersion)
                        .apply();
            }
        }

        // Retrieve push id
        final String pushId =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("push_id", null);

        // Decide purposes for upload
        if (!userManager.isTokenUploaded(pushId)) {
            // When the token is not yet uploaded both registrations are attempted here; the block
            // below checks upload state again and may register once more.
            userManager.registerStormPushTokenWithLocation(pushId);
            userManager.registerBloodPushToken(pushId);
        } else {
            // An already uploaded token only needs the app version refreshed.
            userManager.registerAppVersionIfNeeded();
        }

        // Set when both location and notification permissions were requested together
        boolean requestedAllPermissions = false;

        // If the token still counts as not uploaded, the location permission state decides whether
        // the location-tagged registration runs now or waits for onRequestPermissionsResult.
        if (!userManager.isTokenUploaded(pushId)) {
            // Request (if necessary) location permission to complete location tag upload
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions;
                final int importantPermissionsRequestCode;
                // On API 33 and later notification access is a runtime permission, so when it is
                // missing it joins the location request in a single dialog.
                if (Build.VERSION.SDK_INT >= 33
                        && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Stops the separate notification request further down from asking a second
                    // time.
                    requestedAllPermissions = true;
                    // Combine request codes using bitwise OR
                    importantPermissionsRequestCode = PermissionHelper.LOCATION_REQUEST_CODE | PermissionHelper.POST_NOTIFICATIONS_REQUEST_CODE;
                    permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS };
                } else {
                    permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
                    importantPermissionsRequestCode = PermissionHelper.LOCATION_REQUEST_CODE;
                }
                // The answer arrives in onRequestPermissionsResult, which re-registers the
                // location-tagged token only when the code matches the location code and coarse
                // location was granted.
                ActivityCompat.requestPermissions(this, permissions, importantPermissionsRequestCode);
            } else {
                // Location is already granted, so the location-tagged token can be registered
                // straight away.
                userManager.registerStormPushTokenWithLocation(pushId);
            }
            // The blood token registration does not depend on location and is sent in both
            // branches.
            userManager.registerBloodPushToken(pushId);
        }

        // Show a snackbar if launching from a specific action
        if (getIntent().getBooleanExtra("biometrics_enabled", false)) {
            // At most one snackbar is shown: biometrics_enabled takes precedence over
            // login_success when both extras are true.
            new CustomSnackBar.Builder(3000)
                .setTitle(LocalisationHelper.localise("_BIOMETRICS_SNACKBAR_TITLE"))
                .setStyle(CustomSnackBar.Style.POSITIVE)
                .setDisplay(CustomSnackBar.Display.DISMISSIBLE)
                .make(findViewById(R.id.snackbar_placeholder))
                .show();
        } else if (getIntent().getBooleanExtra("login_success", false)) {
            new CustomSnackBar.Builder(3000)
                    .setTitle(LocalisationHelper.localise("_LOGIN_SUCCESS_SNACKBAR_TITLE"))
                    .setStyle(CustomSnackBar.Style.POSITIVE)
                    .setDisplay(CustomSnackBar.Display.DISMISSIBLE)
                    .make(findViewById(R.id.snackbar_placeholder))
                    .show();
        }

        EncryptedDataWrapper encryptedCredentials = userManager.getEncryptedUserCredentials();
        final BiometricManager biomManager = BiometricManager.from(this);
        final int biomHardwareAvailability = biomManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean userDeclinedBefore = preferences.getBoolean("prompted_for_biometrics", false);
        // Opens the biometric offer only when no encrypted credentials are stored, strong
        // biometrics report BIOMETRIC_SUCCESS and prompted_for_biometrics is unset; any other
        // availability result, such as no hardware or nothing enrolled, skips it.
        if (!userDeclinedBefore && encryptedCredentials == null && biomHardwareAvailability == BiometricManager.BIOMETRIC_SUCCESS) {
            final Intent biometricPermissionActivityIntent = new Intent(this, BiometricPermissionActivity.class);
            startActivity(biometricPermissionActivityIntent);
        }

        // Covers users who were not asked together with location above, for example on API 33 with
        // location already granted; PermissionHelper decides whether this counts as a first-time
        // request.
        if (!requestedAllPermissions
                && Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {

            PermissionHelper.requestPermissionsIfFirstTime(this, new String[] {  android.Manifest.permission.POST_NOTIFICATIONS }, PermissionHelper.POST_NOTIFICATIONS_REQUEST_CODE);
        }

        // Needed for onJoinTeam to receive JoinTeamEvent; onDestroy undoes it.
        BusHelper.getInstance().register(this);
        // Runs only after the user manager is available; it returns early when no user is logged
        // in.
        rapidPassMigration();

        // These flags are read last, so nothing earlier in onCreate sees them; onResume is the
        // first reader of fromAppointment.
        fromAppointment = getIntent().getBooleanExtra("from_appointment_confirmed", fromAppointment);
        fromLoginFlow = getIntent().getBooleanExtra("from_completely_successful_login_flow", fromLoginFlow);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Uses PermissionHelper.matchesRequestCode rather than equality because onCreate may have
        // sent the location and notification codes OR'ed into one request code.
        if (PermissionHelper.matchesRequestCode(requestCode, PermissionHelper.LOCATION_REQUEST_CODE)) {
            // Only the coarse location result matters here; a denial leads to no further call.
            if (PermissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, permissions, grantResults)) {
                // Retrieve push id and register with storm again to enable location based push notifications
                final String pushId =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("push_id", null);
                userManager.registerStormPushTokenWithLocation(pushId);
            }
        }
    }

    /**
     * Saves firstAppLaunch so onCreate can restore it when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save first launch flag
        outState.putBoolean("firstLaunch", firstAppLaunch);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Changes fromAppointment only when the new intent carries the extra, otherwise keeping
        // the current value for onResume to read.
        fromAppointment = intent.getBooleanExtra("from_appointment_confirmed", fromAppointment);
        // setIntent must come before didSetNewIntent, which reads getIntent(); without it the
        // previous intent's tab and donor-card extras would be applied again.
        setIntent(intent);
        didSetNewIntent();
    }

    /**
     * Returns true so the bar accepts the selection; re-selecting the current tab runs the same
     * steps.
     */
    @Override
    public boolean onTabSelected(final int position, final boolean wasSelected) {
        // Change fragment
        rootViewPager.setCurrentItem(position);

        // Change item focus without loading indicator
        bottomNavigation.setCurrentItem(position, false);

        // Resets the layout flags and asks for insets again, so the per-tab flags below start from
        // a known state.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().getDecorView().requestApplyInsets();

        // Update status bar according to current shown screen
        if (position == 2) {
            // The tab at index 2 fades the change, lets content draw under the status bar with
            // LAYOUT_FULLSCREEN and uses the off-black colour; every other tab keeps the stable
            // layout with the dark red colour.
            Fade fade = new Fade(Fade.OUT);
            TransitionManager.beginDelayedTransition((ViewGroup)getWindow().getDecorView(), fade);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_light_off_black));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.arc_red_dark));
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts a MobileCore lifecycle session on each resume, paired with lifecyclePause in
        // onPause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        long numBookedAppointments;
        // Attempt to show the review prompt if it hasn't been shown for at least 24 hours, and more than one appointment was booked
        // Also, double check that appointment isn't from today on resume
        if (!fromAppointment) {
            final SharedPreferences reviewPrefs = getSharedPreferences("blood_app", MODE_PRIVATE);
            // Long.MIN_VALUE as the default makes the 24-hour test pass when nothing is stored.
            // Example: stored 1,000,000 ms plus 86,400,000 ms for 24 hours means a prompt only
            // once the current time passes 87,400,000.
            long reviewLastShownTimestamp = reviewPrefs.getLong("pref_key_review_last_shown", Long.MIN_VALUE);
            long currentTimestamp = System.currentTimeMillis();
            long lastShownTimeDelta = Duration.of(24, ChronoUnit.HOURS).toMillis();
            // At least two booked appointments must be counted before a prompt is considered.
            numBookedAppointments = reviewPrefs.getLong("pref_key_appointments_booked", 0);
            if ((currentTimestamp > reviewLastShownTimestamp + lastShownTimeDelta) && numBookedAppointments >= 2) {
                final User loggedInUser = userManager.getUser();
                // With no logged-in user the list is empty, so neither the timestamp nor the
                // review flow is touched.
                final ArrayList<Appointment> appointments = loggedInUser != null ? loggedInUser.getAppointments() : new ArrayList<>();
                if (!appointments.isEmpty()) {
                    // Record an update to the last show timestamp
                    reviewPrefs.edit()
                            .putLong("pref_key_review_last_shown", currentTimestamp)
                            .apply();
                    // Only launch the review flow if not from today's appointment
                    if (!appointments.get(0).isToday(OffsetDateTime.now())) {
                        // Only the first appointment in the list is compared with today; the
                        // timestamp above is written before this check, so a skipped prompt still
                        // starts a new 24-hour wait.
                        ReviewHelper.launchReviewFlow(this);
                    }
                }
            }

        }

        // Cleared on every resume so the skip lasts for one resume only; onNewIntent can set it
        // again.
        fromAppointment = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Applies the current intent's extras: jumps the pager to the tab index when present and
     * always overwrites showDonorCard, so extras without that key hide the card. With no intent or
     * no extras it returns and leaves showDonorCard unchanged.
     */
    private void didSetNewIntent() {
        // Handle an intent with extras if necessary
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey(EXTRA_TAB_KEY)) {
            // The pager is moved directly with animation; the bottom bar's selected item is not
            // changed here.
            final int tab = bundle.getInt(EXTRA_TAB_KEY, 0);
            // Jump to the tab
            rootViewPager.setCurrentItem(tab, true);
        }

        // Extra to show, or hide the donor card
        showDonorCard = bundle.getBoolean(EXTRA_SHOW_DONOR_CARD_KEY, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        BusHelper.getInstance().unregister(this);
    }

    /**
     * Copies one entry from each old shared preference file into a file named with the user's id
     * prefixed. Example: user id 42 and old entry appt1 -> resourceX become appt1 -> resourceX in
     * 42rapid_pass. An empty old pass file returns before the region file is read.
     */
    private void rapidPassMigration() {
        // Retrieve a reference to the logged in user
        final User user = userManager.getUser();

        if (user == null) {
            // User isn't logged in
            return;
        }

        // Grab a reference to the old rapid pass settings
        final SharedPreferences oldRapidPassPrefs = getSharedPreferences("rapid_pass", MODE_PRIVATE);
        if (oldRapidPassPrefs.getAll() == null || oldRapidPassPrefs.getAll().isEmpty()) {
            // No old settings, we're done
            return;
        }

        // Process the old pass
        String appointmentId;
        String resource;

        // Reads only the first entry the iterator yields; the whole old file is cleared
        // afterwards.
        final Map.Entry<String, ?> oldPass = oldRapidPassPrefs.getAll().entrySet().iterator().next();

        appointmentId = oldPass.getKey();
        // The cast expects a String value; any other stored type throws ClassCastException here.
        resource = (String) oldPass.getValue();

        if (resource != null) {
            // The old file is cleared only after the copy, and only when a non-null value was
            // found.
            final SharedPreferences newRapidPassPrefs = getSharedPreferences(user.getId() + "rapid_pass", MODE_PRIVATE);
            newRapidPassPrefs.edit()
                    .putString(appointmentId, resource)
                    .apply();

            // Empty out the old rapid pass settings
            oldRapidPassPrefs.edit()
                    .clear()
                    .apply();
        }

        final SharedPreferences oldRapidPassRegionPrefs = getSharedPreferences("rapid_pass_region", MODE_PRIVATE);
        if (oldRapidPassRegionPrefs.getAll() == null || oldRapidPassRegionPrefs.getAll().isEmpty()) {
            // No old settings, we're done
            return;
        }

        // Process the old pass
        String region;

        final Map.Entry<String, ?> oldRegion = oldRapidPassRegionPrefs.getAll().entrySet().iterator().next();

        // The region file's key is not used; its value is stored under the appointment id taken
        // from the pass file.
        region = (String) oldRegion.getValue();

        if (region != null) {
            final SharedPreferences newRapidPassRegionPrefs = getSharedPreferences(user.getId() + "rapid_pass_region", MODE_PRIVATE);
            newRapidPassRegionPrefs.edit()
                    .putString(appointmentId, region)
                    .apply();

            // Empty out the old rapid pass settings
            oldRapidPassRegionPrefs.edit()
                    .clear()
                    .apply();
        }
    }

    /**
     * Posting to the main looper also defers the achievement call until the current main-thread
     * work has finished, even when the event is delivered on the main thread.
     */
    @Subscribe
    public void onJoinTeam(JoinTeamEvent event){
        // Run onJoinTeam on the main thread
        new Handler(Looper.getMainLooper()).post(() -> achievementManager.onJoinTeam(MainActivity.this));
    }
}
