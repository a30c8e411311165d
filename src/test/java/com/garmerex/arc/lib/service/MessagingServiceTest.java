/*
 * Feeds Firebase data messages to MessagingService.onMessageReceived and uses Robolectric's shadow
 * notification manager to check which notifications are posted and which screen a tap opens. A
 * reminder for the signed-in donor 5006 opens ManageAppointmentActivity with its appointment id. A
 * reminder for another user id posts nothing. An eligibility message opens the appointment wizard
 * with a builder for the named donation type. The user and token are set before the messages
 * arrive.
 */
package com.garmerex.arc.lib.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.blood.ManageAppointmentActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private static RemoteMessage message(Map<String, String> data) {
        // Wraps the data map in a RemoteMessage. Everything each test checks comes from this map.
        return new RemoteMessage.Builder("sender@fcm.example").setData(data).build();
    }

    /** The posted notification with this text, and the screen its tap opens (the top of its stack). */
    private static Intent opened(ShadowNotificationManager notifications, String text) {
        for (Notification notification : notifications.getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so a notification without text is
            // skipped instead of throwing.
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                // The shadow of the PendingIntent gives back the intents it was made with, in
                // stack order.
                Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
                return intents[intents.length - 1];
            }
        }
        throw new AssertionError("no notification " + text);
    }

    @Test
    public void pushMessageTypeNamesTheNotificationsScreen() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserManager userManager = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).userManager();
        User user = new User();
        user.setId("5006");
        userManager.setUser(user);
        userManager.setToken("token-6");
        MessagingService service = Robolectric.setupService(MessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // The reminder's userId 5006 matches the signed-in user, so exactly one notification is
        // posted.
        service.onMessageReceived(message(Map.of("type", "reminder", "userId", "5006",
                "message", "Your appointment is tomorrow", "appointmentId", "a-9")));
        assertEquals(1, notifications.size());
        Intent appointment = opened(notifications, "Your appointment is tomorrow");
        assertEquals(ManageAppointmentActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals("a-9", appointment.getStringExtra("appointmentId"));

        // A message for another donor shows nothing.
        service.onMessageReceived(message(Map.of("type", "reminder", "userId", "7000", "message", "Not yours")));
        assertEquals(1, notifications.size());

        // This message has no userId and is still posted, as the count of 2 shows.
        service.onMessageReceived(message(Map.of("type", "eligibility", "donation", "platelets", "message", "You can give again")));
        assertEquals(2, notifications.size());
        Intent wizard = opened(notifications, "You can give again");
        assertEquals(AppointmentWizardActivity.class.getName(), wizard.getComponent().getClassName());
        // The wizard receives the search as a serialized AppointmentBuilder under
        // appointment_builder. The message's "platelets" becomes DonationType.PLATELETS.
        Appointment.AppointmentBuilder builder = (Appointment.AppointmentBuilder) wizard.getSerializableExtra("appointment_builder");
        assertEquals(DonationType.PLATELETS, builder.getDonationType());
    }
}
