package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentConfirmedActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity;
import com.garmerex.arc.blood.donation.DonationHistoryActivity;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.blood.fragment.ProfileFragment;
import com.garmerex.arc.blood.journey.BloodJourneyActivity;
import com.garmerex.arc.blood.journey.BloodJourneyListActivity;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.data.deeplink.DeepLink;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.model.models.User;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

import dagger.hilt.EntryPoints;

/**
 * The app's lists and the screens around them, reached as a user reaches them: each list draws
 * rows (laid-out child views), not only an adapter holding items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListScreensTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Started once for the class; every test signs in its own account afterwards.
        ApiStandInSession.startServer();
    }

    /**
     * A RecyclerView adds child views only for the rows it lays out, so the child count shows what
     * is drawn; the list must have height, hold at least rows children, and its first child must
     * have height.
     */
    private static void assertDrawsRows(RecyclerView list, int rows) {
        assertTrue("list has no height", list.getHeight() > 0);
        assertTrue("drawn rows: " + list.getChildCount(), list.getChildCount() >= rows);
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }

    /** Asserts that the views stand on screen one below the other, in the order given. */
    static void readsDown(View... views) {
        // at is reused for each view; at[1] is its top edge on screen.
        int[] at = new int[2];
        // Starting at Integer.MIN_VALUE lets the first view stand anywhere; after it each top must
        // be strictly lower, so tops of 100, 180 and 180 fail on the third.
        int above = Integer.MIN_VALUE;
        for (View view : views) {
            assertTrue(view.isShown());
            view.getLocationOnScreen(at);
            // The message is built before the check, so every view passed needs an id:
            // getResourceEntryName throws for one it cannot resolve.
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " stands above the view before it", at[1] > above);
            above = at[1];
        }
    }

    private static String text(View view) {
        // String.valueOf turns null text into "null", so an empty view does not throw here.
        return String.valueOf(((android.widget.TextView) view).getText());
    }

    /**
     * Static, so the donor's account and token survive across the tests of this class.
     */
    private static User donor;
    private static String donorToken;

    /** Signs in the account linked to donor 7700245 (two donations); a donor id links to one account only. */
    private static void signInDonor() throws Exception {
        // The first call signs in; later calls restore the saved token and user instead of signing
        // in again.
        if (donor == null) {
            donor = ApiStandInSession.signIn("7700245");
            donorToken = ApiStandInSession.userManager().getToken();
            return;
        }
        // Restored and then saved, so the stored session belongs to the donor even after another
        // test has signed in a different account.
        ApiStandInSession.userManager().setToken(donorToken);
        ApiStandInSession.userManager().setUser(donor);
        ApiStandInSession.userManager().save();
    }

    /**
     * Waits until the Profile tab is shown, so callers can click its cards directly on the
     * activity.
     */
    private static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStartTest.shown(main, ProfileFragment.class);
        return main;
    }

    /** Opens the drive results of a booking link for a zip code, as the app's link routing does. */
    private static AppointmentDriveResultsActivity driveResults(String zip) throws Exception {
        // The intent comes from the app's LaunchIntentManager, fed a DeepLink parsed from a JSON
        // object whose canonical URL carries the zip code as zipSponsor.
        Intent intent = new LaunchIntentManager(ApiStandInSession.userManager()).scheduleResults(RuntimeEnvironment.getApplication(),
                DeepLink.parse(new JSONObject().put("$canonical_url", "https://site.example/give.html/drive-results?zipSponsor=" + zip))
                        .toBuilder(ApiStandInSession.userManager()), true);
        return Robolectric.buildActivity(AppointmentDriveResultsActivity.class, intent).setup().get();
    }

    private static AppointmentDriveResultsActivity driveResults() throws Exception {
        AppointmentDriveResultsActivity results = driveResults("20005");
        RecyclerView drives = results.findViewById(R.id.drives_recycler);
        ApiStandInSession.idleUntil(() -> drives.getChildCount() > 1);
        assertDrawsRows(drives, 2);
        return results;
    }

    @Test
    public void bookedAppointmentsDrawFromDriveTimesToManageAppointmentsAndNotifications() throws Exception {
        ApiStandInSession.signIn(null);
        for (int booking = 0; booking < 2; booking++) {
            AppointmentDriveResultsActivity results = driveResults();
            // booking * 3 picks drive 0 on the first pass and drive 3 on the second, so the two
            // bookings are at different drives; the second pass needs at least four drawn rows.
            View drive = ((RecyclerView) results.findViewById(R.id.drives_recycler)).getChildAt(booking * 3);
            drive.findViewById(R.id.see_times_collapsible).performClick();
            // The timeslot list exists only once the collapsible section has opened.
            ApiStandInSession.idleUntil(() -> drive.findViewById(R.id.timeslots_recycler_view) != null);
            RecyclerView times = drive.findViewById(R.id.timeslots_recycler_view);
            ApiStandInSession.idleUntil(() -> times.getChildCount() > 1);
            assertDrawsRows(times, 2);
            times.getChildAt(0).performClick();

            Activity confirm = AppStartTest.next(results);
            assertEquals(AppointmentConfirmActivity.class, confirm.getClass());
            // The confirm button is added only after the confirm screen has loaded.
            ApiStandInSession.idleUntil(() -> confirm.findViewById(R.id.confirm) != null);
            confirm.findViewById(R.id.confirm).performClick();
            Activity confirmed = AppStartTest.next(confirm);
            assertEquals(AppointmentConfirmedActivity.class, confirmed.getClass());
            // The booking's feedback question: a tap on Like thanks the donor.
            confirmed.findViewById(R.id.button_thumb_up).performClick();
            assertTrue(confirmed.findViewById(R.id.text_feedback_confirmed).isShown());
            RecyclerView terms = confirmed.findViewById(R.id.recycler_view);
            ApiStandInSession.idleUntil(() -> terms.getChildCount() > 0);
            // The confirmed screen's nested list must draw at least one row.
            assertDrawsRows(terms, 1);
        }

        MainActivity main = main();
        // A cancellation elsewhere has asked the list to refresh; opening it loads it once.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("should_refresh", true).apply();
        main.findViewById(R.id.appointments_card).performClick();
        Activity manage = AppStartTest.next(main);
        ListView appointments = manage.findViewById(R.id.list_view);
        ApiStandInSession.idleUntil(() -> appointments.getChildCount() > 1);
        // Footer rows are subtracted, leaving exactly the two bookings made above.
        assertEquals(2, appointments.getCount() - appointments.getFooterViewsCount());
        // The second list row holds its own RecyclerView, which must draw at least one row.
        assertDrawsRows(appointments.getChildAt(1).findViewById(R.id.recycler_view), 1);

        // An appointment's detail names each of its actions, below the drive.
        appointments.getChildAt(0).findViewById(R.id.drive_holder).performClick();
        Activity detail = AppStartTest.next(manage);
        // The actions are added after the detail loads, so the test waits until the last one,
        // cancel, is shown.
        ApiStandInSession.idleUntil(() -> detail.findViewById(R.id.cancel) != null && detail.findViewById(R.id.cancel).isShown());
        readsDown(detail.findViewById(R.id.drive_holder), detail.findViewById(R.id.add_to_calendar), detail.findViewById(R.id.see_on_map),
                detail.findViewById(R.id.invite), detail.findViewById(R.id.learn), detail.findViewById(R.id.reschedule), detail.findViewById(R.id.cancel));
        assertEquals("Add to calendar", text(detail.findViewById(R.id.add_to_calendar).findViewById(R.id.cell_title)));
        assertEquals("Cancel appointment", text(detail.findViewById(R.id.cancel).findViewById(R.id.cell_title)));

        // The account's welcome and both bookings.
        main.findViewById(R.id.notifications_card).performClick();
        Activity centre = AppStartTest.next(main);
        RecyclerView notifications = centre.findViewById(R.id.recyclerview_notifications);
        // Three rows: the welcome and the two bookings.
        ApiStandInSession.idleUntil(() -> notifications.getChildCount() > 2);
        assertDrawsRows(notifications, 3);
    }

    @Test
    public void driveResultsWithoutDrivesSayWhyAndTheirRefineCellsReadInOrder() throws Exception {
        ApiStandInSession.signIn(null);
        AppointmentDriveResultsActivity results = driveResults("99501");
        View none = results.findViewById(R.id.no_drives);
        ApiStandInSession.idleUntil(none::isShown);
        // With no drives, the no_drives view is shown and the available_drives section is hidden.
        assertFalse(results.findViewById(R.id.available_drives).isShown());
        assertEquals("Call us", text(none.findViewById(R.id.call_redcross)));

        View refine = results.findViewById(R.id.refine_search);
        readsDown(none, refine.findViewById(R.id.type), refine.findViewById(R.id.date), refine.findViewById(R.id.time),
                refine.findViewById(R.id.location), refine.findViewById(R.id.radius), refine.findViewById(R.id.sponsor_code),
                refine.findViewById(R.id.switch_view));
        assertEquals("Donation type", text(refine.findViewById(R.id.type).findViewById(R.id.cell_title)));
        assertEquals("Sponsor code", text(refine.findViewById(R.id.sponsor_code).findViewById(R.id.cell_title)));
        assertEquals("Hide full drives", text(refine.findViewById(R.id.switch_view)));
    }

    @Test
    public void driveMapShowsTheDrivesAndATappedOneOpensItsTimes() throws Exception {
        ApiStandInSession.signIn(null);
        AppointmentDriveResultsActivity results = driveResults();
        ((ViewGroup) results.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // A condition that never holds makes this a plain wait rather than a poll for some state.
        ApiStandInSession.idleUntil(() -> false);
        View map = null;
        // The touchables of the fragment holder are scanned for a shown MapView; the last match is
        // kept.
        for (View view : results.findViewById(R.id.fragment_holder).getTouchables()) {
            if (view instanceof com.google.android.gms.maps.MapView && view.isShown()) map = view;
        }
        assertNotNull(map);
        // The map must fill more than half of the window's height.
        assertTrue(map.getHeight() > results.getWindow().getDecorView().getHeight() / 2);

        // The user taps the first marker drawn on the map (a red dot).
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        ShadowCanvas.CirclePaintHistoryEvent marker = null;
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount() && marker == null; i++) {
            if (shadowOf(canvas).getDrawnCircle(i).paint.getColor() == Color.rgb(0xC0, 0x10, 0x20)) marker = shadowOf(canvas).getDrawnCircle(i);
        }
        assertNotNull(marker);
        long time = SystemClock.uptimeMillis();
        // A DOWN then an UP at the marker's centre, with the same event time, make a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(time, time, action, marker.centerX, marker.centerY, 0));
        }
        ApiStandInSession.idleUntil(() -> false);
        // The tap brings up a drive card; its shown drive_holder is clicked to open the drive's
        // times.
        for (View view : results.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == R.id.drive_holder && view.isShown()) view.performClick();
        }

        Activity times = AppStartTest.next(results);
        assertEquals(AppointmentTimeslotListActivity.class, times.getClass());
        RecyclerView list = times.findViewById(R.id.list_view);
        ApiStandInSession.idleUntil(() -> list.getChildCount() > 1);
        assertDrawsRows(list, 2);
    }

    @Test
    public void donationHistoryDetailChartsAndDonorCardHistoryDraw() throws Exception {
        signInDonor();
        MainActivity main = main();
        main.findViewById(R.id.donation_history).performClick();
        Activity detail = AppStartTest.next(main);
        assertEquals(DonationHistoryActivity.class, detail.getClass());
        // A plain wait for the detail to load its donation.
        ApiStandInSession.idleUntil(() -> false);
        assertTrue(detail.findViewById(R.id.donation_vitals).isShown());

        main.findViewById(R.id.health_charts).performClick();
        Activity charts = AppStartTest.next(main);
        assertEquals(DonationHistoryListActivity.class, charts.getClass());
        // The chart gets its height only once its data has arrived.
        ApiStandInSession.idleUntil(() -> charts.findViewById(R.id.chart_health).getHeight() > 0);
        assertTrue(charts.findViewById(R.id.chart_health).getHeight() > 0);

        main.findViewById(R.id.donation_card).performClick();
        // Idling first lets the click start the donor card, whose intent is then used to build the
        // activity by hand.
        shadowOf(Looper.getMainLooper()).idle();
        // Built through a controller so it can be paused and resumed below.
        ActivityController<DonorCardActivity> cardController = Robolectric.buildActivity(DonorCardActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity card = cardController.get();
        card.findViewById(R.id.history_button).performClick();
        ApiStandInSession.idleUntil(() -> card.findViewById(R.id.recycler_view) != null);
        RecyclerView history = card.findViewById(R.id.recycler_view);
        ApiStandInSession.idleUntil(() -> history.getChildCount() > 0);
        assertDrawsRows(history, 1);
        View row = history.getChildAt(0);
        assertTrue(row.findViewById(R.id.donation_vitals).isShown());
        assertEquals("Hemoglobin", String.valueOf(((android.widget.TextView) row.findViewById(R.id.title_hemoglobin)).getText()));
        // Leaving the card and coming back, twice, leaves its history shown.
        cardController.pause().resume().pause().resume();
        assertTrue(history.isShown());
    }

    @Test
    public void donorWithoutDonationsSeesOnlyTheEmptyHistory() throws Exception {
        // A new account without a donor id has no donations.
        ApiStandInSession.signIn(null);
        MainActivity main = main();
        main.findViewById(R.id.donation_history).performClick();
        Activity history = AppStartTest.next(main);
        // The state is checked only once the loading indicator has gone.
        ApiStandInSession.idleUntil(() -> !history.findViewById(R.id.loading_indicator).isShown());
        assertTrue(history.findViewById(R.id.no_donation_view).isShown());
        assertFalse(history.findViewById(R.id.annual_donation_view).isShown());
        assertFalse(history.findViewById(R.id.last_donation_container).isShown());
    }

    @Test
    public void generalNotesDrawAndANoteShowsNoDonationCard() throws Exception {
        signInDonor();
        MainActivity main = main();
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.notes).performClick();
            Activity notes = AppStartTest.next(main);
            // The first note is made from the first_note_button, the second from add_note_button.
            notes.findViewById(i == 0 ? R.id.first_note_button : R.id.add_note_button).performClick();
            Activity note = AppStartTest.next(notes);
            assertFalse(note.findViewById(R.id.donation_container).isShown());
            ((EditText) note.findViewById(R.id.edittext_note_title)).setText("Note " + i);
            ((EditText) note.findViewById(R.id.edittext_note)).setText("Felt fine after donating.");
            // The Done menu item saves the note; the wait after it lets the save reach the server.
            shadowOf(note).clickMenuItem(R.id.action_done);
            ApiStandInSession.idleUntil(() -> false);
        }
        main.findViewById(R.id.notes).performClick();
        Activity notes = AppStartTest.next(main);
        RecyclerView list = notes.findViewById(R.id.recyclerview_notes);
        ApiStandInSession.idleUntil(() -> list.getChildCount() > 1);
        assertDrawsRows(list, 2);
        // With notes saved, the first-note button is no longer shown.
        assertFalse(notes.findViewById(R.id.first_note_button).isShown());

        list.getChildAt(0).performClick();
        Activity note = AppStartTest.next(notes);
        ApiStandInSession.idleUntil(() -> false);
        // Either note may come first in the list, so only the shared title prefix is checked.
        assertTrue(((EditText) note.findViewById(R.id.edittext_note_title)).getText().toString().startsWith("Note "));
        assertFalse(note.findViewById(R.id.relevant_donation).isShown());

        // Back with an unsaved edit asks first, and leaving closes the note.
        ((EditText) note.findViewById(R.id.edittext_note)).setText("Felt tired after donating.");
        ((FragmentActivity) note).getOnBackPressedDispatcher().onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(note.isFinishing());
    }

    @Test
    public void bloodJourneysDrawAndOneOpens() throws Exception {
        signInDonor();
        MainActivity main = main();
        main.findViewById(R.id.blood_journey).performClick();
        Activity journeys = AppStartTest.next(main);
        assertEquals(BloodJourneyListActivity.class, journeys.getClass());
        RecyclerView list = journeys.findViewById(R.id.list_view);
        ApiStandInSession.idleUntil(() -> list.getChildCount() > 1);
        assertDrawsRows(list, 2);

        list.getChildAt(0).performClick();
        Activity journey = AppStartTest.next(journeys);
        assertEquals(BloodJourneyActivity.class, journey.getClass());
    }

    @Test
    public void unlockedBadgeCardShares() throws Exception {
        signInDonor();
        MainActivity main = main();
        // The Rewards tab brings in the badges the donor has earned.
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tabs)).getChildAt(0)).getChildAt(1).performClick();
        // The manager is obtained through the application's Hilt entry point.
        AchievementManager achievements = EntryPoints.get(RuntimeEnvironment.getApplication(), MainApplication.ApplicationEntryPoint.class).achievementManager();
        // Earned badges arrive with the Rewards tab's load, so the test waits for at least one
        // completed id.
        ApiStandInSession.idleUntil(() -> !achievements.getCompletedBadgeIds().isEmpty());
        // The first completed id is looked up in the badge map to get the full Badge.
        Badge badge = achievements.getBadges().get(achievements.getCompletedBadgeIds().iterator().next());
        // Opened as the badge collection's cell opens it.
        Activity card = Robolectric.buildActivity(BadgeCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BadgeCardActivity.class).putExtra("badge", badge)).setup().get();
        // A plain wait for the card to lay out.
        ApiStandInSession.idleUntil(() -> false);
        View icon = card.findViewById(R.id.icon_container);
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        readsDown(icon, card.findViewById(R.id.badge_title), card.findViewById(R.id.badge_description),
                card.findViewById(R.id.badge_action), card.findViewById(R.id.badge_done));
        assertEquals("Done", text(card.findViewById(R.id.badge_done)));

        card.findViewById(R.id.badge_action).performClick();
        // Read without waiting, so the share is expected to start at once on click.
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void teamSearchAndLeaderboardDrawTeams() throws Exception {
        // A random six-character suffix keeps names distinct from teams made in other runs on the
        // same server, while both teams still share one prefix to search for.
        String name = "Platelet Pals " + UUID.randomUUID().toString().substring(0, 6);
        for (int i = 0; i < 2; i++) {
            // A fresh sign-in before each team is created.
            ApiStandInSession.signIn(null);
            TeamSearchActivity create = Robolectric.buildActivity(TeamSearchActivity.class).setup().get();
            ((SearchView) create.findViewById(R.id.teams_searcher)).setQuery(name + " " + i, false);
            create.findViewById(R.id.create_team_text).performClick();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            ApiStandInSession.idleUntil(create::isFinishing);
        }

        TeamSearchActivity search = Robolectric.buildActivity(TeamSearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.teams_searcher)).setQuery(name, true);
        RecyclerView teams = search.findViewById(R.id.team_list_view);
        ApiStandInSession.idleUntil(() -> teams.getChildCount() > 1);
        assertDrawsRows(teams, 2);

        // The leaderboard must draw at least two teams.
        Activity top = Robolectric.buildActivity(LeaderboardTopActivity.class).setup().get();
        RecyclerView leaders = top.findViewById(R.id.team_list);
        ApiStandInSession.idleUntil(() -> leaders.getChildCount() > 1);
        assertDrawsRows(leaders, 2);
    }

    @Test
    public void devicesDrawEachSignedInDevice() throws Exception {
        User user = ApiStandInSession.signIn(null);
        // Registers this phone's push token as the first device.
        ApiStandInSession.userManager().registerBloodPushToken("token-of-this-phone");
        // The same account signed in on a tablet.
        String token = call("v2.1/authentication", "{\"username\":\"" + user.getUsername() + "\",\"password\":\"password1\"}", null);
        // Registers a second device under that token.
        call("v2.1/devices", "{\"name\":\"Tablet\",\"idiom\":\"tablet\",\"token\":\"token-of-the-tablet\"}", new JSONObject(token).getString("token"));

        MainActivity main = main();
        // Waits until the stored user lists both devices before the settings screens are opened.
        ApiStandInSession.idleUntil(() -> ApiStandInSession.userManager().getUser().getDevices() != null
                && ApiStandInSession.userManager().getUser().getDevices().size() > 1);
        main.findViewById(R.id.settings).performClick();
        Activity settings = AppStartTest.next(main);
        settings.findViewById(R.id.security_settings).performClick();
        Activity devices = AppStartTest.next(settings);
        RecyclerView list = devices.findViewById(R.id.device_recycler_view);
        ApiStandInSession.idleUntil(() -> list.getChildCount() > 1);
        assertDrawsRows(list, 2);
        View row = list.getChildAt(0);
        readsDown(row.findViewById(R.id.title), row.findViewById(R.id.time), row.findViewById(R.id.location), row.findViewById(R.id.revoke));
        assertEquals("Log out", text(row.findViewById(R.id.revoke)));
        assertEquals("Log in with biometrics", text(devices.findViewById(R.id.biometric_setting).findViewById(R.id.description)));

        // Logging the tablet out takes its row from the list, which then draws this phone's alone.
        View tablet = "Tablet".equals(text(row.findViewById(R.id.title))) ? row : list.getChildAt(1);
        tablet.findViewById(R.id.revoke).performClick();
        // The list must shrink to one drawn row, and the adapter to one item.
        ApiStandInSession.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotEquals("Tablet", text(list.getChildAt(0).findViewById(R.id.title)));
    }

    @Test
    public void profileTabShowsItsHeaderAndCards() throws Exception {
        signInDonor();
        MainActivity main = main();
        // A plain wait for the profile's content to load.
        ApiStandInSession.idleUntil(() -> false);
        int screen = main.getWindow().getDecorView().getHeight();
        // The app bar must take less than a quarter of the screen.
        assertTrue(main.findViewById(R.id.app_bar).getHeight() < screen / 4);
        View cards = main.findViewById(R.id.donation_history);
        int[] at = new int[2];
        cards.getLocationOnScreen(at);
        // The donation history card must have height and its top must lie within the screen.
        assertTrue(cards.getHeight() > 0 && at[1] < screen);
        // No app update is offered.
        assertFalse(main.findViewById(R.id.update_app).isShown());
    }

    private static String call(String path, String json, String token) throws Exception {
        // The base URL is read from the API_BLOOD_URL system property, and the path is appended to
        // it.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("API_BLOOD_URL") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token is sent with the Local scheme; with a null token the request carries no
        // Authorization header.
        if (token != null) connection.setRequestProperty("Authorization", "Local " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status of 300 or above fails the test before the body is read.
        assertTrue(connection.getResponseCode() < 300);
        // The \A delimiter matches only at the start of input, so next returns the whole body; an
        // empty body makes next throw NoSuchElementException.
        return new Scanner(connection.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A").next();
    }
}
