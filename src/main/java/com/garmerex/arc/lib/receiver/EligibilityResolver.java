/*
 * Posts an eligibility notification that opens AppointmentWizardActivity with an appointment
 * builder preset to the payload's donation type. It is shown only to a signed-in user who matches
 * the optional userId, and resolve returns true whether or not it notifies.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.ui.R;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Implementation of a message resolver for eligibility notifications. This opens the appointment
 * wizard with the donation type from the payload pre-selected, defaulting to blood.
 */
public class EligibilityResolver extends MessageResolver {

    String channelId = "default";
    private final UserManager userManager;

    public EligibilityResolver(UserManager userManager){
        this.userManager = userManager;
    }
    
    @Override
    public boolean resolve(Context context, Map<String, String> data, Random rand) {
        // A missing or null userId becomes "", so the comparison never runs on null; an absent key
        // lets any signed-in user through.
        String userIdentifier = data.get("userId") == null ? "" : data.get("userId");
        if (userManager.isAuthenticated() && (!data.containsKey("userId") || userIdentifier.equals(userManager.getUser().getId()))) {
            NotificationChannelHelper.createChannel(channelId, context);
            final String message = data.get("message");
            final Appointment.AppointmentBuilder appointmentBuilder = new Appointment.AppointmentBuilder();
            // A missing donation defaults to "blood". The value is upper-cased with
            // Locale.ENGLISH, so "blood" maps to BLOOD whatever the device locale. A value that
            // names no DonationType constant makes valueOf throw IllegalArgumentException out of
            // resolve.
            String donation = data.get("donation");
            if (donation == null) donation = "blood";
            appointmentBuilder.setDonationType(DonationType.valueOf(donation.toUpperCase(Locale.ENGLISH)));

            final Intent intent = new Intent(context, AppointmentWizardActivity.class);
            intent.putExtra("appointment_builder", appointmentBuilder);
            setNewBranchSession(intent, data);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            // setDefaults(7) equals DEFAULT_ALL. The random request code and notification id keep
            // each notification's PendingIntent and extras separate from earlier ones.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentIntent(PendingIntent.getActivity(context, rand.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
                    .setTicker(message)
                    .setContentText(message)
                    .setStyle(bigTextStyle)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
                    .setDefaults(7)
                    .setAutoCancel(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(rand.nextInt(), builder.build());
            
        }
        return true;
    }

}
