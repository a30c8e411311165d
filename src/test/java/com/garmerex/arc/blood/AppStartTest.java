/*
 * Drives the app's start-up under Robolectric against the local API server. Robolectric only
 * records the intent an activity starts, so next() builds each following activity from that
 * intent, one screen at a time. The helpers boot, next and shown advance the main looper in 50 ms
 * steps, with short real sleeps between them, for up to 10 s; this lets work finished on other
 * threads, such as HTTP answers, reach the looper. DeviceServicesTest reuses these helpers. The
 * sign-in test boots a second time to check that the saved session skips the landing screen.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.fragment.BadgesFragment;
import com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment;
import com.garmerex.arc.blood.fragment.ImpactSectionFragment;
import com.garmerex.arc.blood.fragment.LandingFragment;
import com.garmerex.arc.blood.fragment.LoginFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Runs the app from its launcher intent: BootActivity's splash, then the screen LaunchIntentManager
 * picks, and the log in from the landing screen through to MainActivity's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Sets the API URL properties the app reads before any test runs; a second call in the
        // same JVM returns without starting anything.
        ApiStandInSession.startServer();
    }

    /** Launches BootActivity as the launcher does, runs out the splash and returns the next screen. */
    static Activity boot() throws InterruptedException {
        // Built like the launcher's own intent, so BootActivity sees the same action and category
        // it would on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), BootActivity.class);
        // Drops intents recorded by earlier starts, so the first intent next() reads comes from
        // this boot.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup() takes the activity through create, start and resume, so its splash work is
        // scheduled before next() advances the clock.
        Activity boot = Robolectric.buildActivity(BootActivity.class, launcher).setup().get();
        return next(boot);
    }

    /** Drives the main looper (up to 10 s) until the activity starts another, then starts that one. */
    static Activity next(Activity from) throws InterruptedException {
        Intent started = null;
        // Each step moves looper time on by 50 ms and then sleeps 10 ms of real time. If nothing
        // starts within 10 s of real time, started stays null and the assertion below fails,
        // naming the activity.
        for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", started);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            // The new activity gets the same intent, so extras set by the starting screen reach it
            // as they would on a device.
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure instead of a checked exception that every
            // caller would have to declare.
            throw new AssertionError(e);
        }
    }

    /** Drives the main looper (up to 10 s) until the activity shows a fragment of the type. */
    static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Requiring a resumed fragment with a view skips fragments that are only added or
                // are being torn down, so callers can safely call requireView() on the result.
                if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                    return fragment;
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown in " + activity.getClass().getSimpleName());
    }

    @Test
    public void newUserReachesLanding() throws Exception {
        Activity landing = boot();

        // Robolectric gives each test fresh app data, so no user is stored and the boot is
        // expected to land here.
        assertEquals(LandingActivity.class, landing.getClass());
        shown((FragmentActivity) landing, LandingFragment.class);
    }

    @Test
    public void userSignsInFromLandingAndOpensEachTab() throws Exception {
        // The account is created with an upper-case username, but the form below types it in lower
        // case, and the stored username is still asserted as STARTDONOR further down.
        signUp("STARTDONOR", "start-pass1", "start.donor@example.org");

        Activity landing = boot();
        // The click only records the start intent; next() then builds LoginActivity from it.
        landing.findViewById(R.id.log_in).performClick();
        Activity login = next(landing);
        assertEquals(LoginActivity.class, login.getClass());

        View form = shown((FragmentActivity) login, LoginFragment.class).requireView();
        ((EditText) form.findViewById(R.id.username)).setText("startdonor");
        ((EditText) form.findViewById(R.id.password)).setText("start-pass1");
        View logIn = form.findViewById(R.id.continue_button);
        // Both fields hold text at this point, so the continue button must already be enabled.
        assertTrue(logIn.isEnabled());
        logIn.performClick();
        // The host has strong biometrics, so the log in offers biometric log in; the user declines.
        shown((FragmentActivity) login, BiometricsPermissionsFragment.class).requireView().findViewById(R.id.not_now).performClick();

        // MainActivity is started only after the biometric offer is declined.
        Activity main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("STARTDONOR", ApiStandInSession.userManager().getUser().getUsername());
        opensEachTab((MainActivity) main);

        // Started again, the signed-in user goes straight to MainActivity.
        Activity again = boot();
        assertEquals(MainActivity.class, again.getClass());
        opensEachTab((MainActivity) again);
    }

    private static void opensEachTab(MainActivity main) throws InterruptedException {
        // The tab strip's first child holds one view per pager page, in the same order as the
        // pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tabs)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.root_pager);
        Class<?>[] pages = {ProfileFragment.class, BadgesFragment.class, ImpactSectionFragment.class};
        // Walks from the last tab down to the first, so every click, including the final one back
        // to page 0, moves the pager to a different page.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            shown(main, pages[i].asSubclass(Fragment.class));
        }
    }

    /** Creates the account through the stand-in's sign-up endpoint. */
    private static void signUp(String username, String password, String email) throws Exception {
        // Posts raw JSON and checks for an exact 201. The values are joined into the body without
        // escaping, so they must not contain quotes or backslashes.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("API_BLOOD_URL") + "v2.1/users").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\",\"email\":\"" + email
                + "\",\"firstName\":\"Start\",\"lastName\":\"Donor\",\"dob\":\"1990-01-01\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, connection.getResponseCode());
    }
}
