/*
 * Checks, under Robolectric, the words, hints, input types and rough layout that the app's screens
 * show, walking each flow as a user would: log-in and the biometrics offer, the what's-new screen
 * after an update, profile and notification settings, sign-up, the password screens, a timeslot
 * row and the booking wizard. Most tests sign in or boot through ApiStandInSession and
 * AppStartTest, then follow each click to the next activity with started, which pumps the main
 * looper until the expected intent appears. The text helper fails with an assertion when a view is
 * missing, and views collects custom row views by a depth-first walk of the view tree.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDayFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentLocationFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment;
import com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment;
import com.garmerex.arc.blood.fragment.LoginFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.signup.fragment.SignupAgeFragment;
import com.garmerex.arc.blood.signup.fragment.SignupDonorIdCheckFragment;
import com.garmerex.arc.blood.signup.fragment.SignupEmailFragment;
import com.garmerex.arc.controller.adapter.TimeslotResultAdapter;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.RowNotificationSettingView;
import com.garmerex.arc.view.RowView;
import com.garmerex.arc.view.holder.TimeslotResultHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalTime;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The texts, hints and labels that the layouts carry, as a new user meets them from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {

    /**
     * Runs once before every test in the class, so all tests share the server started here,
     * including those that never sign in.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void logInFormIsLabelledAndBiometricOfferIsWorded() throws Exception {
        // Signs in only to learn a valid username, then logs out so the boot below starts signed
        // out; the credentials are typed back in further down.
        ApiStandInSession.signIn(null);
        String username = ApiStandInSession.userManager().getUser().getUsername();
        ApiStandInSession.userManager().logout();

        Activity landing = AppStartTest.boot();
        landing.findViewById(R.id.log_in).performClick();
        Activity login = AppStartTest.next(landing);
        View form = AppStartTest.shown((FragmentActivity) login, LoginFragment.class).requireView();
        EditText name = form.findViewById(R.id.username);
        EditText password = form.findViewById(R.id.password);
        assertEquals("Username", name.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        // The field must combine the text class with the password variation, so typed characters
        // are masked; any other variation, such as a visible password, fails this equality.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        // Top coordinates are compared after layout: the username field must sit above the
        // password field.
        assertTrue(name.getTop() < password.getTop());
        // On this first log-in the biometric login row is expected to be hidden.
        assertEquals(View.GONE, form.findViewById(R.id.biometric_login_view).getVisibility());

        name.setText(username);
        // The log-in must succeed with this password, or the biometrics offer checked next never
        // appears.
        password.setText("password1");
        Button logIn = form.findViewById(R.id.continue_button);
        assertEquals("Continue", logIn.getText().toString());
        logIn.performClick();
        View offer = AppStartTest.shown((FragmentActivity) login, BiometricsPermissionsFragment.class).requireView();
        assertEquals("Log in with biometrics", text(offer, R.id.biometrics_title));
        assertEquals("Use your fingerprint or face to log in.", text(offer, R.id.biometric_benefit_one));
        assertEquals("Log in faster with your fingerprint or face.", text(offer, R.id.biometric_benefit_two));
        assertEquals("Turn on", text(offer, R.id.enable_biometrics_button));
        assertEquals("Not now", text(offer, R.id.not_now));
        // The Turn on button's bottom edge must lie inside the offer's height, so the button is
        // laid out within the fragment's view rather than pushed past it.
        assertTrue(offer.findViewById(R.id.enable_biometrics_button).getBottom() < offer.getHeight());
    }

    @Test
    public void updatedAppShowsWhatsNewWithItsWords() throws Exception {
        ApiStandInSession.signIn(null);
        // Registers the app's own package again with lastUpdateTime one millisecond after
        // firstInstallTime, so the package manager reports the app as updated since install; the
        // boot below is expected to open WhatsNewActivity because of it.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        info.lastUpdateTime = info.firstInstallTime + 1;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        Activity main = AppStartTest.boot();
        Activity whatsNew = started(main, WhatsNewActivity.class);
        assertEquals("What's new", text(whatsNew.getWindow().getDecorView(), R.id.title));
        assertEquals("Export your donation history as a PDF, and more.", text(whatsNew.getWindow().getDecorView(), R.id.subtitle));
        View done = whatsNew.findViewById(R.id.button_primary);
        assertEquals("Done", ((Button) done).getText().toString());
        assertEquals(View.VISIBLE, done.getVisibility());
        // Only the primary button is shown; the secondary one must be gone, not merely empty.
        assertEquals(View.GONE, whatsNew.findViewById(R.id.button_secondary).getVisibility());
        done.performClick();
        assertTrue(whatsNew.isFinishing());
    }

    @Test
    public void editProfileAndNotificationSettingsRowsAreLabelled() throws Exception {
        // A donor with no phone numbers or address on record
        User user = ApiStandInSession.signIn(null);
        // Clears phone and address both on the server, through the PUT, and on the user cached in
        // the user manager, so the edit-profile screen sees the empty donor whichever copy it
        // reads.
        ApiStandInSession.call("PUT", "v2.1/users/" + user.getId(), "{\"phone\":null,\"address\":null}", ApiStandInSession.userManager().getToken());
        ApiStandInSession.userManager().getUser().setPhone(null);
        ApiStandInSession.userManager().getUser().setAddress(null);
        Activity main = AppStartTest.boot();
        AppStartTest.shown((FragmentActivity) main, ProfileFragment.class).requireView().findViewById(R.id.settings).performClick();
        Activity settings = started(main, SettingsActivity.class);

        settings.findViewById(R.id.edit_profile).performClick();
        Activity editProfile = started(settings, EditProfileActivity.class);
        List<String> labels = new ArrayList<>();
        // Gathers every RowView in the window in tree order and reads each one's key label, so the
        // expected list fixes both the labels and their order; all thirteen rows must be present
        // even though phone and address are empty.
        for (View row : views(editProfile.getWindow().getDecorView(), RowView.class)) labels.add(text(row, R.id.tv_key));
        assertEquals(List.of("Username", "First name", "Last name", "Date of birth", "Donor ID", "Mobile phone",
                "Home phone", "Work phone", "Address line 1", "Address line 2", "City", "State", "ZIP code"), labels);
        ((FragmentActivity) editProfile).getOnBackPressedDispatcher().onBackPressed();
        // The back press must finish the edit-profile activity before the test returns to
        // settings.
        assertTrue(editProfile.isFinishing());

        settings.findViewById(R.id.edit_notifications).performClick();
        Activity notifications = started(settings, NotificationSettingsActivity.class);
        List<View> rows = views(notifications.getWindow().getDecorView(), RowNotificationSettingView.class);
        // Eleven notification rows are expected, and each must have a description that is neither
        // empty nor the text "- -".
        assertEquals(11, rows.size());
        for (View row : rows) assertFalse(text(row, R.id.description).isEmpty() || text(row, R.id.description).equals("- -"));
        assertEquals("Text message terms", text(notifications.getWindow().getDecorView(), R.id.disclaimer_title_text));
    }

    @Test
    public void signUpStartsOnAWordedEmailPageWithoutSkip() throws Exception {
        Activity landing = AppStartTest.boot();
        landing.findViewById(R.id.sign_up).performClick();
        Activity wizard = AppStartTest.next(landing);
        // Sign up must open SignupWizardActivity directly, not another activity first.
        assertEquals(SignupWizardActivity.class, wizard.getClass());
        View page = AppStartTest.shown((FragmentActivity) wizard, SignupEmailFragment.class).requireView();

        assertEquals("Create account", text(page, R.id.email_title));
        // The Email label has no id of its own, so it is read as the first child of the header
        // group; reordering the header's children breaks this check.
        assertEquals("Email", ((TextView) ((ViewGroup) page.findViewById(R.id.email_input_header)).getChildAt(0)).getText().toString());
        assertEquals("Email address", ((EditText) page.findViewById(R.id.email)).getHint().toString());
        assertEquals("Continue", text(page, R.id.continue_button));
        Toolbar toolbar = wizard.findViewById(R.id.toolbar);
        // The skip item must exist in the toolbar menu, or findItem returns null here, but it must
        // be hidden on the first page.
        assertFalse(toolbar.getMenu().findItem(R.id.action_skip).isVisible());

        ViewPager pager = wizard.findViewById(R.id.view_pager);
        // Jumps the pager without animation; index 2 is expected to be the age page and index 6
        // the donor ID check, so changing the wizard's page order breaks these lookups.
        pager.setCurrentItem(2, false);
        View age = AppStartTest.shown((FragmentActivity) wizard, SignupAgeFragment.class).requireView();
        assertEquals("How old are you?", text(age, R.id.textView));
        assertEquals("Choose your date of birth", ((EditText) age.findViewById(R.id.dob)).getHint().toString());
        pager.setCurrentItem(6, false);
        View donorCheck = AppStartTest.shown((FragmentActivity) wizard, SignupDonorIdCheckFragment.class).requireView();
        // The question has no id, so it is read as the first child of the yes button's parent.
        assertEquals("Do you have a donor ID?", ((TextView) ((ViewGroup) donorCheck.findViewById(R.id.yes_button).getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void passwordScreensNameTheirFieldsAndHideTypedPasswords() throws Exception {
        // Built before signing in, so the reset screen is checked as a signed-out user sees it;
        // the change-password screen is built only after sign-in.
        View reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("Forgot your username or password?", text(reset, R.id.tv_title));
        assertEquals("Email address", ((EditText) reset.findViewById(R.id.email)).getHint().toString());
        assertEquals("Call us at 1-800-555-0100", text(reset, R.id.action_call_redcross));

        ApiStandInSession.signIn(null);
        View change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get().getWindow().getDecorView();
        // Both the current and the new password field must mask input and carry some hint; the
        // hint wording itself is not fixed.
        for (int id : new int[] {R.id.current_password, R.id.new_password}) {
            EditText field = change.findViewById(id);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
            assertFalse(field.getHint().toString().isEmpty());
        }
    }

    @Test
    public void timeslotRowNamesTheDonationType() {
        // Builds a single 8:30 blood timeslot and binds it through a fresh adapter, without
        // booting the app; the donation type is set on the adapter as well as on the slot.
        Timeslot timeslot = new Timeslot();
        timeslot.setTime(Timestamp.of(LocalTime.of(8, 30)));
        timeslot.setDonationType(DonationType.BLOOD);
        TimeslotResultAdapter adapter = new TimeslotResultAdapter(null, true);
        adapter.setItems(List.of(timeslot));
        adapter.setDonationType(DonationType.BLOOD);

        // A bare FrameLayout serves as the parent for inflation; view type 0 and position 0
        // address the single item.
        TimeslotResultHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);

        assertEquals("Give Blood", text(row.itemView, R.id.text_donation_type));
        // The time is compared with the timestamp's own formatting rather than a fixed string, so
        // the check holds whatever format getFormattedTime produces.
        assertEquals(timeslot.getTime().getFormattedTime(), text(row.itemView, R.id.timeslot));
    }

    @Test
    public void bookingDayTimeAndLocationPagesNameTheirChoices() throws Exception {
        Activity landing = AppStartTest.boot();
        // Schedule opens the booking wizard; clicking the first child of the type container picks
        // the first appointment type, which must move the wizard on to the day page.
        landing.findViewById(R.id.schedule).performClick();
        FragmentActivity wizard = (FragmentActivity) AppStartTest.next(landing);
        ViewGroup types = AppStartTest.shown(wizard, AppointmentTypeFragment.class).requireView().findViewById(R.id.appointment_type_container);
        types.getChildAt(0).performClick();
        View days = AppStartTest.shown(wizard, AppointmentDayFragment.class).requireView();

        // Each option reuses the same cell layout, so its title is looked up inside that option's
        // own view; searching the whole page by date_title would find only the first cell.
        assertEquals("Today", text(days.findViewById(R.id.today), R.id.date_title));
        assertEquals("Next few days", text(days.findViewById(R.id.next_week), R.id.date_title));
        days.findViewById(R.id.today).performClick();
        View times = AppStartTest.shown(wizard, AppointmentTimeFragment.class).requireView();

        assertEquals("All day", text(times.findViewById(R.id.appointment_time_all_day), R.id.cell_title));
        assertEquals("Morning", text(times.findViewById(R.id.appointment_time_morning), R.id.cell_title));
        assertEquals("Afternoon", text(times.findViewById(R.id.appointment_time_afternoon), R.id.cell_title));
        assertEquals("Evening", text(times.findViewById(R.id.appointment_time_evening), R.id.cell_title));
        times.findViewById(R.id.appointment_time_morning).performClick();
        View places = AppStartTest.shown(wizard, AppointmentLocationFragment.class).requireView();
        assertEquals("Current location", text(places.findViewById(R.id.appointment_location_near), R.id.cell_title));
        assertEquals("Another location", text(places.findViewById(R.id.appointment_location_another), R.id.cell_title));
        // The near-location cell must have been laid out with a positive height, not collapsed to
        // zero.
        assertTrue(places.findViewById(R.id.appointment_location_near).getHeight() > 0);
    }

    /** Drives the main looper (up to 10 s) until the activity starts one of the type, then starts that one. */
    private static Activity started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // Polls about every 10 ms for up to 10 s of wall-clock time; each pass advances the paused
        // main looper by 50 ms, so posted and delayed work runs before the next started intent is
        // taken.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity removes the intent it returns, so intents for other
            // activities are dropped while polling and a later call will not see them.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                // The matching intent is used to build and set up the target activity, since
                // Robolectric records the start but does not launch it.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        // Ten seconds passed without the expected activity being started.
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }

    /**
     * Fails with an assertion, not a NullPointerException, when the id is absent under root; a
     * view that is found but is not a TextView fails with a ClassCastException on this assignment.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /**
     * Walks depth-first in child order; a matching view is not searched further, so a match nested
     * inside another match is not collected.
     */
    private static List<View> views(View view, Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
