/*
 * startAbandonTimer and cancelPendingCartTimer build the same broadcast PendingIntent through
 * pendingIntent, with one request code and this receiver as target, so the system treats them as
 * one alarm: a new start replaces the earlier one and its extras, and a cancel matches it whatever
 * its extras. When the alarm fires, onReceive lets the Hilt base inject the UserManager, checks
 * the user's cart reminder setting, and posts one notification whose tap reopens the booking
 * wizard with the saved extras.
 */
package com.garmerex.arc.lib.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.BuildConfig;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Abandoned cart timer: leaving the booking flow part way sets an alarm, and when it fires a
 * signed-in user with cart reminders on is notified. The notification reopens the booking flow
 * where it was left, through the abandoned cart link.
 */
@AndroidEntryPoint
public class CartTimerReceiver extends Hilt_CartTimerReceiver {

    /**
     * Counted from the latest start, so each restart pushes the reminder an hour further out.
     */
    private static final long ABANDON_DELAY_MILLIS = TimeUnit.HOURS.toMillis(1);
    private static final int REQUEST_CODE = 0;
    /**
     * A fixed id, so a newer reminder replaces an older one and cancelPendingCartTimer can remove
     * it.
     */
    private static final int NOTIFICATION_ID = 4711;
    private static final String CHANNEL_ID = "default";

    @Inject
    UserManager userManager;

    /**
     * Sets, or resets, the one abandoned cart alarm; the bundle holds the booking flow's extras.
     */
    public static void startAbandonTimer(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CartTimerReceiver.class);
        intent.putExtras(bundle);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ABANDON_DELAY_MILLIS, pendingIntent(context, intent));
    }

    /**
     * Cancels the alarm and takes down a reminder already shown.
     */
    public static void cancelPendingCartTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Intent matching ignores extras, so a bare intent finds the alarm set with the booking
        // extras.
        alarmManager.cancel(pendingIntent(context, new Intent(context, CartTimerReceiver.class)));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private static PendingIntent pendingIntent(Context context, Intent intent) {
        // FLAG_UPDATE_CURRENT puts the newest extras into the existing PendingIntent instead of
        // keeping the first ones.
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come first: the Hilt base injects userManager here, and the check below reads it.
        super.onReceive(context, intent);
        // Signed-out users and users with cart reminders off get nothing; the fired alarm is
        // simply used up.
        if (!userManager.isAuthenticated() || !userManager.getUser().getSettings().getNotifications().getPush().getReminders().isCart()) {
            return;
        }

        Intent wizardIntent = new Intent(context, AppointmentWizardActivity.class);
        if (intent.getExtras() != null) {
            wizardIntent.putExtras(intent.getExtras());
        }
        wizardIntent.putExtra(Constants.FROM_NOTIFICATION_INDICATOR, true);
        wizardIntent.setData(Uri.parse(BuildConfig.BRANCH_ABANDONED_CART_LINK));
        wizardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String message = LocalisationHelper.localise("_SCHEDULING_ABANDONED_CART_NOTIFICATION");
        // The channel is made before notifying, since newer platforms do not show notifications on
        // a missing channel.
        NotificationChannelHelper.createChannel(CHANNEL_ID, context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(PendingIntent.getActivity(context, REQUEST_CODE, wizardIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setTicker(message)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }
}
