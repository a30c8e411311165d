package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity;
import com.garmerex.arc.blood.appointment.fragment.SponsorCodeDialogFragment;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment;
import com.garmerex.arc.blood.fragment.BadgesFragment;
import com.garmerex.arc.blood.fragment.GeofencingMapFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;
import com.garmerex.arc.blood.fragment.SaveLivesFragment;
import com.garmerex.arc.blood.fragment.TeamsFragment;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.db.GeofenceModelViewModel;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.arc.view.DonationVitalsCardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs run from the start against the API stand-in: geofences after a reboot, the donation
 * history, the badges, recruiting to a team, a sponsor code without drives and the developer
 * screens behind the content bundle's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DonorJobsTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Runs once before any test in the class, so all tests share one server; each test then
        // signs in its own account.
        ApiStandInSession.startServer();
    }

    @Test
    public void bootCompletedRegistersTheNearestGeofencesAndTheMapShowsThem() throws Exception {
        // Passing null rather than a donor id, unlike the history test below.
        ApiStandInSession.signIn(null);
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the simulated fix must both be in place before the boot broadcast is
        // sent, because the geofences registered are the ones nearest this location.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.9);
        here.setLongitude(-77.03);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // The "geofence_added" flag in the "blood_app" preferences is the only sign the test waits
        // on that registration has finished.
        idleUntil(() -> app.getSharedPreferences("blood_app", Context.MODE_PRIVATE).getBoolean("geofence_added", false));

        GeofencingMapActivity map = Robolectric.buildActivity(GeofencingMapActivity.class).setup().get();
        GeofencingMapFragment fragment = (GeofencingMapFragment) find(map.getSupportFragmentManager(), GeofencingMapFragment.class);
        List<GeofenceModel> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner; shown is cleared on each emission, so it always
        // mirrors the latest list rather than piling lists up.
        new ViewModelProvider(fragment).get(GeofenceModelViewModel.class).getChildRecordList().observeForever(list -> {
            shown.clear();
            shown.addAll(list);
        });
        idleUntil(() -> shown.size() > 1);
        assertTrue(shown.size() > 1);
        // The nearest geofence comes first, and for this location its sponsor code is expected to
        // be CAPDC.
        assertEquals("CAPDC", shown.get(0).getSponsorCode());
    }

    @Test
    public void donationHistoryListsEachDonationWithItsHemoglobin() throws Exception {
        ApiStandInSession.signIn("7700112");
        MainActivity main = (MainActivity) AppStartTest.boot();
        AppStartTest.shown(main, ProfileFragment.class).requireView().findViewById(R.id.health_charts).performClick();
        Activity history = AppStartTest.next(main);
        assertEquals(DonationHistoryListActivity.class, history.getClass());
        // The history tab of the donation history's pager
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(0);
        DonationHistoryListFragment list = (DonationHistoryListFragment) find(((FragmentActivity) history).getSupportFragmentManager(), DonationHistoryListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.list_view);
        // The adapter is set and filled only after the history request answers, so both are
        // polled.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        // The expected count comes from the signed-in user's stored history, the same source the
        // list is built from.
        List<Donation> donations = ApiStandInSession.userManager().getUser().getHistory().getDonations();
        assertEquals(4, donations.size());
        assertEquals(donations.size(), rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.requireView().findViewById(R.id.loading_indicator).getVisibility());

        // A card built directly with a null AttributeSet, outside any layout, is enough to test
        // populate.
        DonationVitalsCardView card = new DonationVitalsCardView(history, null);
        card.populate(donations.get(0), false);
        assertEquals("14.3 g/dL", ((TextView) card.findViewById(R.id.donation_hemoglobin)).getText().toString());
        // The A1c is the donation's own: a card reused for one without vitals shows that one's A1c, or none.
        Donation withoutVitals = donations.get(2);
        // Only the vitals are cleared; the A1c result stays on the donation, so the card must show
        // this donation's value, formatted like "#.00" (5.4 becomes "5.40").
        withoutVitals.setVitals(null);
        card.populate(withoutVitals, false);
        assertTrue(((TextView) card.findViewById(R.id.donation_a1c)).getText().toString().contains(new DecimalFormat("#.00").format(withoutVitals.getA1cResults())));
        // With the A1c also null, the whole A1c container is hidden, not merely left blank.
        withoutVitals.setA1cResults(null);
        card.populate(withoutVitals, false);
        assertEquals(View.GONE, card.findViewById(R.id.container_donation_a1c).getVisibility());
    }

    @Test
    public void rewardsTabListsEveryBadgeAndOpensOne() throws Exception {
        ApiStandInSession.signIn(null);
        MainActivity main = (MainActivity) AppStartTest.boot();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tabs)).getChildAt(0)).getChildAt(1).performClick();
        View page = AppStartTest.shown(main, BadgesFragment.class).requireView();
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // The first row's view_container holds a nested RecyclerView whose children are the badge
        // cells.
        RecyclerView cells = (RecyclerView) ((ViewGroup) rows.getChildAt(0).findViewById(R.id.view_container)).getChildAt(0);

        String[] titles = {"Welcome", "Sharer", "Blood selfie", "Team player", "Recruiter"};
        assertEquals(titles.length, cells.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View cell = cells.getChildAt(i);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.title)).getText().toString());
            // Each cell must end within the list's width, so none of the five is laid out past its
            // edge.
            assertTrue(cell.getRight() <= cells.getWidth());
        }
        // The third cell, "Blood selfie", is expected to open the badge card for badge id 986321.
        cells.getChildAt(2).performClick();
        Activity card = AppStartTest.next(main);
        assertEquals(BadgeCardActivity.class, card.getClass());
        assertEquals("986321", ((Badge) card.getIntent().getSerializableExtra("badge")).getId());
    }

    @Test
    public void recruitSharesTheTeamsLink() throws Exception {
        ApiStandInSession.signIn(null);
        TeamSearchActivity search = Robolectric.buildActivity(TeamSearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.teams_searcher)).setQuery("Recruiters", false);
        search.findViewById(R.id.create_team_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Creating the team finishes the search screen, after which the stored user carries the
        // team id used in the expected link.
        idleUntil(search::isFinishing);
        int teamId = ApiStandInSession.userManager().getUser().getTeamId();

        // Booted again after joining, so the Teams tab loads the new team.
        MainActivity main = (MainActivity) AppStartTest.boot();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tabs)).getChildAt(0)).getChildAt(2).performClick();
        // The Teams fragment is added asynchronously, so it is polled for and then looked up again
        // rather than held across waits.
        idleUntil(() -> find(main.getSupportFragmentManager(), TeamsFragment.class) != null);
        TextView action = find(main.getSupportFragmentManager(), TeamsFragment.class).requireView().findViewById(R.id.action);
        // The action's label turns to Recruit once the team has loaded.
        idleUntil(() -> "Recruit".contentEquals(action.getText()));
        View team = find(main.getSupportFragmentManager(), TeamsFragment.class).requireView();
        ListScreensTest.readsDown(team.findViewById(R.id.team_name), team.findViewById(R.id.team_logo),
                team.findViewById(R.id.lives_impacted_data), action, team.findViewById(R.id.leave_team));
        assertTrue(team.findViewById(R.id.team_logo).getWidth() < team.getWidth());
        action.performClick();
        // The local next is used because only the chooser Intent is checked; no activity is built
        // from it.
        Intent chooser = next(main);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Recruiters, and give blood with us: https://links.example/teams?team_id=" + teamId));

        // The own team's Save lives section invites with the same link.
        find(main.getSupportFragmentManager(), SaveLivesFragment.class).requireView().findViewById(R.id.encourage).performClick();
        // Started intents that are not choosers are skipped until a chooser appears.
        do chooser = next(main); while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://links.example/teams?team_id=" + teamId));
    }

    @Test
    public void sponsorCodeWithoutDrivesOpensSponsorCodeError() throws Exception {
        ApiStandInSession.signIn(null);
        MainActivity main = (MainActivity) AppStartTest.boot();
        AppStartTest.shown(main, ProfileFragment.class).requireView().findViewById(R.id.schedule_new_appointment).performClick();
        Intent started = next(main);
        assertEquals(AppointmentWizardActivity.class.getName(), started.getComponent().getClassName());
        // A controller, not a bare activity, so the wizard can be recreated below.
        ActivityController<AppointmentWizardActivity> controller = Robolectric.buildActivity(AppointmentWizardActivity.class, started).setup();

        // Turned while the code dialog is open, the wizard comes back without it: no one would get the code.
        controller.get().findViewById(R.id.sponsor_code).performClick();
        // Idling lets the dialog fragment be shown before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate runs the destroy-and-restore path of a configuration change such as a rotation.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(controller.get().getSupportFragmentManager(), SponsorCodeDialogFragment.class));

        Activity wizard = controller.get();
        wizard.findViewById(R.id.sponsor_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sponsor_code_edittext)).setText("NOSUCHCODE");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((ViewGroup) wizard.findViewById(R.id.appointment_type_container)).getChildAt(0).performClick();
        Activity results = AppStartTest.next(wizard);
        assertEquals(AppointmentDriveResultsActivity.class, results.getClass());

        // Intents are read one by one until SponsorCodeErrorActivity starts; next returns null
        // after ten seconds without one, which ends the loop and fails the assertion.
        Intent error = next(results);
        while (error != null && !SponsorCodeErrorActivity.class.getName().equals(error.getComponent().getClassName())) {
            error = next(results);
        }
        assertNotNull(error);
    }

    @Test
    public void contentLinkOpensTheDeveloperScreens() throws Exception {
        // Booted with no one signed in, so the landing screen is shown.
        Activity landing = AppStartTest.boot();
        landing.findViewById(R.id.learn_more).performClick();
        Activity about = AppStartTest.next(landing);
        RecyclerView items = findRecycler(about.findViewById(R.id.fragment_holder));
        // The settings link is the list's last row.
        ViewGroup link = (ViewGroup) items.getChildAt(items.getChildCount() - 1);
        assertEquals("Language and app settings", ((TextView) link.getChildAt(0)).getText().toString());
        link.performClick();
        // The link's page opens in ContentActivity, which hands it on to the settings screen.
        Activity settings = AppStartTest.next(AppStartTest.next(about));
        assertEquals(StormSettingsActivity.class, settings.getClass());

        RecyclerView preferences = findRecycler(settings.findViewById(R.id.fragment_holder));
        View diagnostics = null;
        for (int i = 0; i < preferences.getChildCount(); i++) {
            TextView title = preferences.getChildAt(i).findViewById(android.R.id.title);
            // The loop does not break, so the last row titled "Diagnostics" is the one kept.
            if (title != null && "Diagnostics".contentEquals(title.getText())) diagnostics = preferences.getChildAt(i);
        }
        diagnostics.performClick();
        Activity diagnosticsScreen = AppStartTest.next(settings);
        assertEquals(DiagnosticsActivity.class, diagnosticsScreen.getClass());

        // The refine toast timer's preview keeps its time while the minutes typed are too many.
        findRecycler(diagnosticsScreen.findViewById(R.id.fragment_holder)).getChildAt(2).performClick();
        Activity refine = AppStartTest.next(diagnosticsScreen);
        String preview = ((TextView) refine.findViewById(R.id.refine_time)).getText().toString();
        ((EditText) refine.findViewById(R.id.refine_toast_time_edittext)).setText("99999999999999999999");
        assertEquals(preview, ((TextView) refine.findViewById(R.id.refine_time)).getText().toString());
    }

    /** Runs the main looper on (up to 10 s) until the condition holds, letting HTTP answers arrive. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass checks the condition, idles the main looper 50 ms of simulated time, then
        // sleeps 10 ms of real time so background HTTP threads can answer; on timeout it returns
        // quietly, leaving the caller's assertion to fail.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper (up to 10 s) until the activity starts something, and returns its intent. */
    private static Intent next(Activity from) throws InterruptedException {
        Intent started = null;
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order; null is returned if nothing starts within ten seconds.
        for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            // Only added fragments are searched further, since getChildFragmentManager throws for
            // a fragment that has no host.
            Fragment found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first search that includes the view itself; it returns the first RecyclerView met,
        // or null for a null view or a tree without one.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
