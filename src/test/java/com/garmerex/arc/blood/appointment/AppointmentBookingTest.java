/*
 * Books appointments end to end against the server ApiStandInSession starts, starting from drive
 * results near zip 20005 that resultsNear builds. The guest test signs in only to learn the
 * account, then wipes the token and user so the flow runs as a guest. It picks the first time of
 * the best drive and must log in at confirm before the booking goes through. The sponsor test
 * filters results by a sponsor code and books the best match directly. Both end in assertBooked,
 * which waits for the confirmed screen and checks the first stored appointment.
 */
package com.garmerex.arc.blood.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.controller.adapter.DriveResultAdapter;
import com.garmerex.arc.data.deeplink.DeepLink;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.User;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentBookingTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void guestFindsDrivesPicksATimeAndBooksAfterLoggingInAtConfirm() throws Exception {
        User account = ApiStandInSession.signIn(null);
        UserManager userManager = ApiStandInSession.userManager();
        // Clearing the token and replacing the user with an empty one, then saving, leaves a guest
        // session, while account still holds the username for the log-in below.
        userManager.setToken(null);
        userManager.setUser(new User());
        userManager.save();

        AppointmentDriveResultsActivity results = Robolectric.buildActivity(AppointmentDriveResultsActivity.class, resultsNear("20005")).setup().get();
        // The best drive is filled in only once the search returns, so the test waits for it.
        ApiStandInSession.idleUntil(() -> results.getBestDrive() != null);
        Drive drive = results.getBestDrive();

        // The drive's times, opened as the map's drive card opens them; a time is picked from its list.
        Intent times = new Intent(results, AppointmentTimeslotListActivity.class).putExtra("drive", drive)
                .putExtra("appointment_builder", results.getBuilder()).putExtra("sender_activity", results.getSenderActivity());
        // The timeslot list gets the same drive, builder and sender extras the results screen
        // holds.
        AppointmentTimeslotListActivity timeList = Robolectric.buildActivity(AppointmentTimeslotListActivity.class, times).setup().get();
        RecyclerView list = timeList.findViewById(R.id.list_view);
        ApiStandInSession.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // A holder for position 0 is created on a throwaway parent and bound directly, so the
        // click does not depend on the list having laid out its children; clicking it picks the
        // first time and starts the confirm screen.
        RecyclerView.ViewHolder time = list.getAdapter().createViewHolder(new FrameLayout(timeList), 0);
        list.getAdapter().bindViewHolder(time, 0);
        time.itemView.performClick();

        // Confirm asks a guest to log in, then books.
        AppointmentConfirmActivity confirm = confirmScreen(shadowOf(timeList).getNextStartedActivity());
        confirm.findViewById(R.id.confirm).performClick();
        // For a guest, the confirm click shows a dialog whose positive button leads towards
        // logging in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other activities may be started for a result before the log-in screen, so the queue is
        // drained until the LoginActivity intent appears; if the queue runs out first,
        // getNextStartedActivityForResult returns null and the loop throws a NullPointerException.
        Intent logIn;
        do logIn = shadowOf(confirm).getNextStartedActivityForResult().intent;
        while (!LoginActivity.class.getName().equals(logIn.getComponent().getClassName()));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, logIn);
        // The caller is set before setup so the log-in result can be handed back to confirm.
        shadowOf(controller.get()).setCallingActivity(confirm.getComponentName());
        LoginActivity login = controller.setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(account.getUsername());
        ((EditText) login.findViewById(R.id.password)).setText("password1");
        login.findViewById(R.id.continue_button).performClick();
        // After log-in the screen shows a follow-up whose not-now button finishes it, so the test
        // waits until that button exists.
        ApiStandInSession.idleUntil(() -> login.findViewById(R.id.not_now) != null);
        login.findViewById(R.id.not_now).performClick();
        assertTrue(login.isFinishing());
        // Passing the log-in result back to confirm is what lets it go on and book.
        shadowOf(confirm).receiveResult(logIn, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertBooked(confirm, drive);
    }

    @Test
    public void sponsorCodeListsThatSponsorsDrivesAndBooksOne() throws Exception {
        ApiStandInSession.signIn(null);
        AppointmentDriveResultsActivity results = Robolectric.buildActivity(AppointmentDriveResultsActivity.class, resultsNear("20005")).setup().get();
        ApiStandInSession.idleUntil(() -> results.getBestDrive() != null);

        results.findViewById(R.id.sponsor_code).performClick();
        // Idling for the helper's whole wait lets the sponsor code dialog appear before it is
        // read.
        ApiStandInSession.idleUntil(() -> false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.sponsor_code_edittext)).setText("capdc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DriveResultAdapter adapter = (DriveResultAdapter) ((RecyclerView) results.findViewById(R.id.drives_recycler)).getAdapter();
        // The wait ends once a best drive is present and the builder's sponsor matches the typed
        // code, compared case-insensitively as CAPDC.
        ApiStandInSession.idleUntil(() -> results.getBestDrive() != null && "CAPDC".equals(results.getBuilder().getSponsor().toUpperCase()));

        assertFalse(adapter.getItems().isEmpty());
        // Every listed drive must belong to the sponsor the code names.
        for (Drive drive : adapter.getItems()) assertEquals("Capitol Donation Center", drive.getSponsorName());
        Drive best = results.getBestDrive();
        // A signed-in user books from the best match card with a single confirm click and no
        // log-in step.
        results.findViewById(R.id.best_match_container).performClick();
        AppointmentConfirmActivity confirm = confirmScreen(shadowOf(results).getNextStartedActivity());
        confirm.findViewById(R.id.confirm).performClick();

        assertBooked(confirm, best);
    }

    /**
     * Builds the results screen's intent the way a booking link is routed: a JSON object holding
     * only $canonical_url is parsed into a DeepLink, turned into a builder for the current user
     * and passed to scheduleResults with false.
     */
    private static Intent resultsNear(String zip) throws Exception {
        Appointment.AppointmentBuilder builder = DeepLink.parse(new JSONObject()
                        .put("$canonical_url", "https://site.example/give.html/drive-results?zipSponsor=" + zip))
                .toBuilder(ApiStandInSession.userManager());
        return new LaunchIntentManager(ApiStandInSession.userManager()).scheduleResults(RuntimeEnvironment.getApplication(), builder, false);
    }

    /** The confirm screen, created and resumed (not laid out: its layout is mended elsewhere). */
    private static AppointmentConfirmActivity confirmScreen(Intent intent) {
        assertEquals(AppointmentConfirmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppointmentConfirmActivity.class, intent).create().start().postCreate(null).resume().get();
    }

    /** The stand-in booked the appointment, the app keeps it and the confirmed screen opens. */
    private static void assertBooked(AppointmentConfirmActivity confirm, Drive drive) throws Exception {
        // A one-element array lets the lambda keep the last class name it saw, since a lambda can
        // only capture effectively final locals.
        String[] started = new String[1];
        ApiStandInSession.idleUntil(() -> {
            // Each poll takes the next started activity and records its class name, so screens
            // started earlier are passed over until AppointmentConfirmedActivity is seen.
            Intent next = shadowOf(confirm).getNextStartedActivity();
            if (next != null) started[0] = next.getComponent().getClassName();
            return AppointmentConfirmedActivity.class.getName().equals(started[0]);
        });
        assertEquals(AppointmentConfirmedActivity.class.getName(), started[0]);
        // Index 0 is taken as the new booking: its id must be set and its name must match the
        // drive that was booked.
        Appointment booked = ApiStandInSession.userManager().getUser().getAppointments().get(0);
        assertTrue(booked.getId() != null && !booked.getId().isEmpty());
        assertEquals(drive.getName(), booked.getName());
    }
}
