/*
 * Checks the password reset screen's e-mail form against the server ApiStandInSession starts. An
 * address with no @ keeps the request button disabled, and a click on it shows the localised
 * invalid-email error with no dialog. A well-formed address enables the button and, once the
 * request is answered, brings up a success dialog; the dialog's positive button finishes the
 * activity.
 */
package com.garmerex.arc.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    @Test
    public void invalidEmailIsRefusedAndValidOneIsSent() throws Exception {
        PasswordResetActivity activity = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.email);
        TextView request = activity.findViewById(R.id.action_request_details);

        email.setText("donor.example.com");
        assertFalse(request.isEnabled());
        // performClick calls the listener even on a disabled view, which lets the test check the
        // error set on the field and that no dialog opened.
        request.performClick();
        assertEquals(LocalisationHelper.localise("_INVALID_EMAIL"), String.valueOf(email.getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        email.setText("donor@example.com");
        assertTrue(request.isEnabled());
        request.performClick();
        String title = LocalisationHelper.localise("_LOGIN_REMINDER_POPUP_SUCCESS_TITLE");
        // The request is answered asynchronously, so idleUntil runs the main looper until the
        // latest dialog carries the success title; matching the title, not only that some dialog
        // exists, keeps another dialog from passing the wait.
        ApiStandInSession.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, String.valueOf(shadowOf(sent).getTitle()));
        // Confirming the success dialog is what finishes the screen, so the test waits for
        // isFinishing after the click.
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStandInSession.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
