/*
 * Exercises two cards on MainActivity against the server ApiStandInSession starts. The first test
 * follows the e-mail verification card from its verify button to the resend countdown, then
 * through a pause and resume, and expects the one-hour lifetime text to survive the fresh read.
 * The second prepares a loyalty donor by calling the API directly through call: it registers a
 * device, requests verification and follows the link. It then checks that the rewards card's
 * button leads through AuthenticationNeededActivity to a WebViewActivity URL carrying the returned
 * key.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.model.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ProfileEmailAndRewardsTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void verificationCardGivesItsTimeToLiveAndResendsWhilePending() throws Exception {
        ApiStandInSession.signIn(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View card = controller.get().findViewById(R.id.email_verification);
        // The card's visibility depends on the user loaded from the API, so the test waits for it
        // instead of asserting at once.
        ApiStandInSession.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        TextView subtitle = card.findViewById(R.id.check).findViewById(R.id.subtitle);
        TextView resend = card.findViewById(R.id.check).findViewById(R.id.button_secondary);

        // The verify card's primary button asks for the e-mail; the answer fills the check card's
        // subtitle with the link's lifetime.
        card.findViewById(R.id.verify).findViewById(R.id.button_primary).performClick();
        ApiStandInSession.idleUntil(() -> subtitle.getText().toString().endsWith("It works for 1 hour."));
        assertTrue(subtitle.getText().toString().endsWith("It works for 1 hour."));
        assertEquals("Open email", ((TextView) card.findViewById(R.id.check).findViewById(R.id.button_primary)).getText().toString());
        assertEquals("Resend email", resend.getText().toString());

        // A resend while the first email is pending succeeds, which starts the resend countdown.
        resend.performClick();
        // Waiting for the prefix and then asserting the full text checks that the countdown starts
        // at 30 seconds.
        ApiStandInSession.idleUntil(() -> resend.getText().toString().startsWith("Resend email in"));
        assertEquals("Resend email in 30 s", resend.getText().toString());

        // Back on the Profile, the pending user is read again from the API, time to live included.
        controller.pause().resume();
        // A condition that is never true makes idleUntil run the looper for its whole wait, which
        // gives the refresh after resume time to finish; the helper returns at the end rather than
        // failing, since the assertion follows.
        ApiStandInSession.idleUntil(() -> false);
        assertTrue(subtitle.getText().toString().endsWith("It works for 1 hour."));
    }

    @Test
    public void loyaltyDonorSeesTheRewardsCardAndContinueLeadsOn() throws Exception {
        // signIn returns the signed-in User, whose id and e-mail build the verification link
        // below.
        User user = ApiStandInSession.signIn("7700245");
        // This device, as push registration records it, and the verification email's link followed.
        String token = ApiStandInSession.userManager().getToken();
        // Expected statuses are 201 for the created device, 200 for the verification request and
        // 204 for the followed link, which is sent with no token.
        assertEquals(201, call("POST", "v2.1/devices", token, "{\"name\":\"Phone\",\"idiom\":\"phone\",\"token\":\"push\"}"));
        assertEquals(200, call("POST", "v2.1/users/me/verify_email", token, null));
        assertEquals(204, call("GET", "verify-email?user=" + user.getId() + "&email=" + user.getEmail(), null, null));

        // The activity is built only after the API calls, so its first load sees the verified user
        // with a device registered.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = main.findViewById(R.id.loyalty_card);
        View rewards = card.findViewById(R.id.button_loyalty_rewards);
        ApiStandInSession.idleUntil(() -> card.getVisibility() == View.VISIBLE && rewards.getVisibility() == View.VISIBLE);
        assertEquals("LIFESAVER REWARDS", ((TextView) card.findViewById(R.id.text_loyalty_name)).getText().toString());
        assertEquals(View.VISIBLE, rewards.getVisibility());

        rewards.performClick();
        // The rewards button starts AuthenticationNeededActivity instead of opening the rewards
        // page directly.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationNeededActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<AuthenticationNeededActivity> controller = Robolectric.buildActivity(AuthenticationNeededActivity.class, prompt);
        // The calling activity is set before setup, so the prompt's result has somewhere to go.
        shadowOf(controller.get()).setCallingActivity(main.getComponentName());
        AuthenticationNeededActivity authentication = controller.setup().get();
        authentication.findViewById(R.id.button_authenticate).performClick();
        ApiStandInSession.idleUntil(authentication::isFinishing);
        // The key returned under extra_token must be non-empty, since it signs the page URL
        // checked below.
        String webviewKey = shadowOf(authentication).getResultIntent().getStringExtra("extra_token");
        assertTrue(webviewKey != null && !webviewKey.isEmpty());

        // Continue leads on to the rewards log-in page, signed with the key.
        shadowOf(main).receiveResult(prompt, shadowOf(authentication).getResultCode(), shadowOf(authentication).getResultIntent());
        // Feeding the prompt's result back makes main open the web page, whose extra_url must
        // carry the same key as a query parameter.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").contains("webviewKey=" + webviewKey));
    }

    /**
     * Sends one request to the API_BLOOD_URL system property plus path, with an optional Local
     * token header and an optional JSON body, and returns only the status code without reading the
     * body; setDoOutput must come before getOutputStream, and getResponseCode completes the
     * request and reads the status.
     */
    private static int call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("API_BLOOD_URL") + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Local " + token);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
