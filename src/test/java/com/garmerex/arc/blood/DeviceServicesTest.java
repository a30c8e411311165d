/*
 * Checks the app's use of the host's Play services, geocoder, location and push-token replacements
 * by going through the real screens, starting from the launcher. Most tests reach the booking
 * wizard's location step using AppStartTest's helpers. They then either open the search screen or
 * use the device's location, and read the Appointment builder from the intent the wizard starts
 * for drive results. The last test signs in through the login form and then checks the device
 * record held by the API server, the geofence diagnostics log and the rewards token prompt.
 * ShadowGoogleApiAvailability.status is one static value for the whole JVM, so the test that
 * changes it puts it back in a finally block.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.ShadowGoogleApiAvailability;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDayFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentLocationFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment;
import com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment;
import com.garmerex.arc.blood.fragment.LoginFragment;
import com.garmerex.arc.blood.location.SearchLocationActivity;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.service.CrossedGeofenceReceiver;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Device;
import com.garmerex.arc.view.DonationTypeView;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

/**
 * The device's services on the host (Play services, the geocoder and the push token) as the app's
 * jobs use them: the booking wizard's location step, and a signed-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Makes sure the API server is running and its URLs are set; calls after the first in this
        // JVM do nothing.
        ApiStandInSession.startServer();
    }

    /** Landing > Schedule a donation > Blood > Today > any time: the wizard at its location step. */
    private static FragmentActivity locationStep() throws InterruptedException {
        Activity landing = AppStartTest.boot();
        // With fresh app data, the boot lands on the landing screen, where the schedule button
        // lives.
        landing.findViewById(R.id.schedule).performClick();
        FragmentActivity wizard = (FragmentActivity) AppStartTest.next(landing);
        // Each wizard step waits for its fragment to be resumed before clicking, because the
        // wizard swaps fragments only after the looper has run.
        ViewGroup types = AppStartTest.shown(wizard, AppointmentTypeFragment.class).requireView().findViewById(R.id.appointment_type_container);
        for (int i = 0; i < types.getChildCount(); i++) {
            // Clicks every child whose type is BLOOD; a child that is not a DonationTypeView would
            // make the cast throw.
            if (((DonationTypeView) types.getChildAt(i)).getDonationType() == DonationType.BLOOD) types.getChildAt(i).performClick();
        }
        AppStartTest.shown(wizard, AppointmentDayFragment.class).requireView().findViewById(R.id.today).performClick();
        AppStartTest.shown(wizard, AppointmentTimeFragment.class).requireView().findViewById(R.id.appointment_time_all_day).performClick();
        // Waits for the location fragment, so the returned wizard is ready for either location
        // choice.
        AppStartTest.shown(wizard, AppointmentLocationFragment.class);
        return wizard;
    }

    private static SearchLocationActivity anotherLocation(FragmentActivity wizard) throws InterruptedException {
        AppStartTest.shown(wizard, AppointmentLocationFragment.class).requireView().findViewById(R.id.appointment_location_another).performClick();
        // The cast fails if the button starts any activity other than the search screen.
        return (SearchLocationActivity) AppStartTest.next(wizard);
    }

    /** Types into the search field and waits out the typing pause and the lookup. */
    private static ListView search(SearchLocationActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
        // Moves looper time on by 1100 ms, which must be longer than the screen's typing pause for
        // its delayed lookup to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View progress = search.findViewById(R.id.search_progress);
        // Then polls in real time for up to 10 s until the progress view is no longer visible; if
        // it never shows, the wait ends at once.
        ApiStandInSession.idleUntil(() -> progress.getVisibility() != View.VISIBLE);
        return search.findViewById(R.id.results_list);
    }

    /** The booking state that the wizard hands to the drive results it opens. */
    private static Appointment.AppointmentBuilder driveResults(FragmentActivity wizard) {
        // getNextStartedActivity removes the intent it returns, so a second call would read the
        // next start, not this one.
        Intent results = shadowOf(wizard).getNextStartedActivity();
        assertEquals(AppointmentDriveResultsActivity.class.getName(), results.getComponent().getClassName());
        return (Appointment.AppointmentBuilder) results.getSerializableExtra("appointment_builder");
    }

    @Test
    public void searchAnswersPostalCodesFromTheQuery() throws Exception {
        SearchLocationActivity search = anotherLocation(locationStep());
        assertTrue(search.findViewById(R.id.search_input).isShown());

        // This code is expected to match no place, so the list is hidden and a toast reports that
        // no drives were found.
        ListView results = search(search, "99999");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("No blood drives found", ShadowToast.getTextOfLatestToast());

        // A five-digit query takes the geocoder's postal-code path and is expected to yield one
        // Address for one city.
        results = search(search, "60601");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getCount());
        assertEquals("Chicago", ((Address) results.getItemAtPosition(0)).getLocality());
    }

    @Test
    public void pickedAddressLeadsToDrivesNearIt() throws Exception {
        FragmentActivity wizard = locationStep();
        SearchLocationActivity search = anotherLocation(wizard);
        ListView results = search(search, "20005");
        // Clicks the first row of the list as laid out, which fills the address card that is
        // checked next.
        results.performItemClick(results.getChildAt(0), 0, 0);
        View card = search.findViewById(R.id.address);
        assertTrue(card.isShown());
        card.performClick();
        assertTrue(search.isFinishing());

        // Results are not passed between activities on their own here. receiveResult matches the
        // search's intent to the wizard's earlier start to find its request code, then delivers
        // the result code and data.
        shadowOf(wizard).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Idling lets the wizard handle the result, which starts the drive results screen.
        shadowOf(Looper.getMainLooper()).idle();
        Appointment.AppointmentBuilder builder = driveResults(wizard);
        assertEquals("20005", builder.getLocation().getPostalCode());
        assertEquals("Washington", builder.getLocation().getLocality());
    }

    @Test
    public void nearMeSearchesThePostalCodeOfTheDevicesLocation() throws Exception {
        // Both location permissions are granted up front, so the near-me path does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(38.887);
        here.setLongitude(-77.09);
        // The fix is stamped with the current time so it counts as recent. The geocoder's nearest
        // row to this point is expected to carry the postal code asserted below.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);

        FragmentActivity wizard = locationStep();
        AppStartTest.shown(wizard, AppointmentLocationFragment.class).requireView().findViewById(R.id.appointment_location_near).performClick();
        // The location and geocoding answer arrives off the looper, so the test polls until an
        // intent is started. peek leaves that intent in place for driveResults to read.
        ApiStandInSession.idleUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals("22201", driveResults(wizard).getLocation().getPostalCode());
    }

    @Test
    public void withoutPlayServicesTheErrorDialogShowsAndClosesTheSearch() throws Exception {
        FragmentActivity wizard = locationStep();
        // Set after locationStep, so the boot and the wizard run with Play services present and
        // only the search screen sees them missing.
        ShadowGoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        try {
            SearchLocationActivity search = anotherLocation(wizard);
            // With Play services missing, the search field stays hidden and an error dialog is
            // shown instead.
            assertFalse(search.findViewById(R.id.search_input).isShown());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.cancel();
            // Cancelling the dialog and then idling lets the search screen's handling run, which
            // finishes it.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(search.isFinishing());
        } finally {
            // Put back even when an assertion fails, since later tests in this JVM read the same
            // static value.
            ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void signedInDeviceIsRegisteredWithItsPushToken() throws Exception {
        // call() throws on any status of 300 or above, so this fails if PUSHDONOR already exists
        // on the server in this run.
        ApiStandInSession.call("POST", "v2.1/users", "{\"username\":\"PUSHDONOR\",\"password\":\"push-pass1\","
            + "\"email\":\"push.donor@example.org\",\"firstName\":\"Push\",\"lastName\":\"Donor\",\"dob\":\"1990-01-01\"}", null);
        Activity landing = AppStartTest.boot();
        landing.findViewById(R.id.log_in).performClick();
        Activity login = AppStartTest.next(landing);
        View form = AppStartTest.shown((FragmentActivity) login, LoginFragment.class).requireView();
        ((EditText) form.findViewById(R.id.username)).setText("pushdonor");
        ((EditText) form.findViewById(R.id.password)).setText("push-pass1");
        form.findViewById(R.id.continue_button).performClick();
        AppStartTest.shown((FragmentActivity) login, BiometricsPermissionsFragment.class).requireView().findViewById(R.id.not_now).performClick();
        // The started MainActivity is not used; the test needs only the sign-in, which leads to
        // the device being registered.
        AppStartTest.next(login);

        // The stand-in holds the device with the installation's token, and the app marks it current.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Registration finishes on other threads, so the test polls until the stored user has a
        // current device.
        ApiStandInSession.idleUntil(() -> ApiStandInSession.userManager().getUser().getCurrentDevice() != null);
        Device device = ApiStandInSession.userManager().getUser().getCurrentDevice();
        assertEquals(token, device.getToken());
        boolean held = false;
        // Asks the server for the user with its devices included, using the signed-in token from
        // the UserManager.
        for (JsonElement stored : JsonParser.parseString(ApiStandInSession.call("GET", "v2.1/users/me?inflate=devices", null,
                ApiStandInSession.userManager().getToken())).getAsJsonObject().getAsJsonArray("devices")) {
            // Once any stored device matches both the id and the token, |= keeps held true for the
            // rest of the loop.
            held |= stored.getAsJsonObject().get("id").getAsString().equals(device.getId()) && stored.getAsJsonObject().get("token").getAsString().equals(token);
        }
        assertTrue(held);

        // A crossed geofence is posted, logged with the device's token.
        new CrossedGeofenceReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent()
            .putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, new String[]{"CAPDC#38.904#-77.032"}));
        // The receiver is given a hand-built enter event, and the expected text sets the log
        // line's format: coordinates printed to six decimals, followed by the device's push token.
        assertTrue(new String(Files.readAllBytes(DeveloperHelper.getDiagnosticsFile().toPath())).contains("geofencing CAPDC ,at 38.904000,-77.032000 with token: " + token));

        // The rewards prompt's Continue answers with a web view token for this device.
        Activity prompt = Robolectric.buildActivity(AuthenticationNeededActivity.class).setup().get();
        prompt.findViewById(R.id.button_authenticate).performClick();
        // Waits up to 10 s for the prompt to finish after its request.
        ApiStandInSession.idleUntil(prompt::isFinishing);
        // Decodes the result code and data through the prompt's own result parser, the same way a
        // caller of the prompt would.
        AuthenticationNeededActivity.AuthenticationResult result = new AuthenticationNeededActivity.PromptForAuthentication()
            .parseResult(shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        assertNotNull(result.getToken());
    }
}
